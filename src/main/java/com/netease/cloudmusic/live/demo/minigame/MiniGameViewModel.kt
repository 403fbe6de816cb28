package com.netease.cloudmusic.live.demo.minigame

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.RoomEntryState
import java.lang.ref.WeakReference

/**
 * The mini game of the party room: the room state it follows (fed by MiniGameBinder), the screen
 * that hosts it, and whether a game is showing over the room. Closing or resetting hides it.
 */
class MiniGameViewModel : ViewModel() {

    val roomEntryStateLive = MutableLiveData<RoomEntryState>()

    private val showing = MutableLiveData(false)

    private var host: WeakReference<FragmentActivity>? = null

    /**
     * The screen the game shows over; replaced when the room screen gets a new room.
     */
    fun attach(activity: FragmentActivity) {
        host = WeakReference(activity)
    }

    fun gameShowing(): LiveData<Boolean> = showing

    fun isGameShowing(): Boolean = showing.value == true

    fun closeGame() {
        showing.value = false
    }

    /**
     * Also lets go of the host screen, as after the game's connection is lost.
     */
    fun reset() {
        showing.value = false
        host = null
    }
}
