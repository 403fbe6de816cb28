/*
 * Holds one focus listener and one headset-unplug receiver for a player and maps system focus
 * changes to listener calls, remembering through transientLoss whether the last loss was
 * temporary. The request and abandon methods pass that same focus listener to
 * NeteaseMusicAudioManager, and registerStateListener and unRegisterStateListener add and remove
 * the receiver on the application context, each doing nothing when already in that state.
 */
package com.netease.cloudmusic.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.netease.cloudmusic.utils.audiofocus.NeteaseMusicAudioManager

/**
 * Requests and abandons audio focus for one player and turns focus changes into calls on
 * [listener]: a loss pauses, a transient loss that allows ducking ducks (unless the player is
 * silent), and regaining focus resumes, with canDuck true only after a transient loss. While
 * registered, unplugging a headset pauses a playing player.
 */
class AudioFocusHelper(context: Context, private val listener: AudioFocusChangeListener) {

    interface AudioFocusChangeListener {
        fun onAudioPause()

        fun onAudioResume(canDuck: Boolean)

        fun onAudioDuck()

        fun isSilent(): Boolean

        fun isAudioPlaying(): Boolean
    }

    /**
     * Registering and unregistering on the same application context.
     */
    private val appContext = context.applicationContext

    private val audioManager = NeteaseMusicAudioManager(appContext)

    /**
     * Set by a transient loss and read and cleared by the next gain: LOSS_TRANSIENT then GAIN
     * calls onAudioResume(true), LOSS then GAIN calls onAudioResume(false).
     */
    private var transientLoss = false

    private var registered = false

    /**
     * Focus codes not listed, such as the transient gains, make no call.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                transientLoss = false
                listener.onAudioPause()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                transientLoss = true
                listener.onAudioPause()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // A silent player is not ducked, yet the flag is still set, so the next gain
                // reports canDuck true.
                transientLoss = true
                if (!listener.isSilent()) {
                    listener.onAudioDuck()
                }
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                listener.onAudioResume(transientLoss)
                transientLoss = false
            }
        }
    }

    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Pauses only a player that is playing when output becomes noisy, as when a headset is
            // unplugged.
            if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY && listener.isAudioPlaying()) {
                listener.onAudioPause()
            }
        }
    }

    fun registerStateListener() {
        // The flag keeps the receiver from being registered twice, and unregisterReceiver would
        // throw for a receiver that is not registered.
        if (registered) return
        registered = true
        appContext.registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
    }

    fun unRegisterStateListener() {
        if (!registered) return
        registered = false
        appContext.unregisterReceiver(noisyReceiver)
    }

    fun requestAudioFocus(): Boolean {
        // True only for a granted request; a delayed or failed request gives false.
        return audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun requestAudioFocusTransient(): Boolean {
        return audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus() {
        // Clearing the flag keeps a later gain from reporting a loss from before this abandon.
        transientLoss = false
        audioManager.abandonAudioFocus(focusChangeListener)
    }
}
