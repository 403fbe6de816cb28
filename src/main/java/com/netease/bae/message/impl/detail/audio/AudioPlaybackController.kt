package com.netease.bae.message.impl.detail.audio

import android.media.MediaPlayer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Plays one voice message file at a time for a chat page and reports each change of state in
 * [stateLiveData]. The player is let go when the page is destroyed.
 */
class AudioPlaybackController(fragment: Fragment) {

    object PLAY_STATE {
        const val STATE_IDLE = 0
        const val STATE_PLAYING = 1
        const val STATE_PAUSED = 2
        const val STATE_COMPLETED = 3
        const val STATE_ERROR = 4

        fun getStatePlaying(): Int = STATE_PLAYING

        fun getStateCompleted(): Int = STATE_COMPLETED
    }

    private val state = MutableLiveData<Int>()
    val stateLiveData: LiveData<Int> = state

    private var player: MediaPlayer? = null

    val isPlayerPlaying: Boolean
        get() = player?.isPlaying == true

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) release()
        })
    }

    /**
     * Gets the file at path ready to play, in place of the one loaded before. The player takes the
     * length from the file itself; duration is the length the message gives, in seconds.
     */
    fun load(path: String, duration: Int) {
        release()
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setOnCompletionListener { state.value = PLAY_STATE.STATE_COMPLETED }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            state.value = PLAY_STATE.STATE_ERROR
            true
        }
        val loaded = runCatching {
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
        }.isSuccess
        if (!loaded) {
            mediaPlayer.release()
            state.value = PLAY_STATE.STATE_ERROR
            return
        }
        player = mediaPlayer
        state.value = PLAY_STATE.STATE_IDLE
    }

    fun play() {
        val mediaPlayer = player ?: return
        mediaPlayer.start()
        state.value = PLAY_STATE.STATE_PLAYING
    }

    fun pause() {
        val mediaPlayer = player ?: return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        state.value = PLAY_STATE.STATE_PAUSED
    }

    fun release() {
        player?.release()
        player = null
    }
}
