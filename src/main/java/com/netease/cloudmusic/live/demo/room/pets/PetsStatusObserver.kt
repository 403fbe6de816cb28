/*
 * Reloads the pets pendant 2500 ms after the room reports entry; states where enter is false are
 * ignored.
 */
package com.netease.cloudmusic.live.demo.room.pets

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.RoomEntryState

internal class PetsStatusObserver(
    private val host: Fragment,
    private val holder: PetsPendentHolder
) : Observer<RoomEntryState> {

    override fun onChanged(state: RoomEntryState) {
        if (state.enter) {
            // Reload the pendent shortly after entering the room
            host.lifecycleScope.launch {
                delay(2500L)
                holder.pendentViewModel.dismiss()
            }
        }
    }
}
