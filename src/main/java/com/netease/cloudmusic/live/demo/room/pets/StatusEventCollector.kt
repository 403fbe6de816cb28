/*
 * Routes pendant effects to views: Hide and Text hide or show the bubble above the live container,
 * and Loading shows the pendant entry in the pets area.
 */
package com.netease.cloudmusic.live.demo.room.pets

import kotlinx.coroutines.flow.FlowCollector

internal class StatusEventCollector(private val holder: PetsPendentHolder) : FlowCollector<PetsPendentEvent> {
    override suspend fun emit(value: PetsPendentEvent) {
        when (value) {
            is PetsPendentEvent.Hide -> holder.liveContainerView.hide("")
            is PetsPendentEvent.Text -> holder.liveContainerView.show(value.text)
            is PetsPendentEvent.Loading -> holder.pendentView.show("")
        }
    }
}
