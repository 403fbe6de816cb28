/*
 * Refreshes the holder's adapter row at each position emitted by the flow.
 */
package com.netease.bae.message.impl.detail.holder

import kotlinx.coroutines.flow.FlowCollector

internal class ItemChangedCollector(private val holder: SingleChatHolder) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        holder.adapter.notifyItemChanged(value)
    }
}
