/*
 * Tracks audio focus on behalf of one AudioFocusListener. requestFocus asks the platform audio
 * manager for music-stream focus and, when telephonyListener is set, starts listening for call
 * state; release stops any focus watch and then gives both up. The focusRequested and focusGranted
 * flags hold the state, and setFocusState reports to the listener only when the granted flag
 * really changes. Notify is false when the change comes from this object's own request or release,
 * and true when the system or the canary drives it. On a focus loss, an optional FocusCanary is
 * started with this object as its Assist.
 */
package com.netease.play.player.wrapper

import android.content.Context
import android.media.AudioManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.audiofocus.NeteaseMusicAudioManager

class BaseViewModel(
    private val listener: AudioFocusListener,
    private val audioManager: NeteaseMusicAudioManager,
    private val watchFocus : Boolean = false,
    private val telephonyListener : Boolean = true
) : FocusCanary.Assist {

    private val tag = "LifecycleCanary"
    /**
     * When true, request and abandon log a new Throwable so the caller's stack trace is recorded.
     */
    private var logEnabled = false
    /**
     * Null when the application instance is missing or the service is not a TelephonyManager; each
     * use goes through ?. inside runCatching, so a thrown exception is swallowed.
     */
    private val telephonyManager: TelephonyManager? =
        ApplicationWrapper.getInstance()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /**
     * Calls the listener directly rather than through setFocusState, so focusGranted is left as it
     * was and the notification is sent even if focus was already reported lost.
     */
    private val phoneStateListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    listener.onFocusChanged(false, true)
                }
            }
        }
    }

    interface AudioFocusListener  {
        fun onFocusChanged(focused : Boolean, notify : Boolean)
    }

    private var focusRequested = false
    private var focusGranted = false
    private var focusCanary: FocusCanary? = null

    /**
     * Drops repeats: for example, after two losses in a row, only the first reaches the listener,
     * because the second finds focusGranted already false.
     */
    private fun setFocusState(focused: Boolean, notify: Boolean) {
        if (focusGranted != focused) {
            focusGranted = focused
            listener.onFocusChanged(focused, notify)
        }
    }

    /**
     * Does nothing unless a request is outstanding. The flag is cleared before anything else, and
     * the listener is told with notify false, so a caller releasing on purpose is not itself told
     * to stop.
     */
    private fun abandonFocus() {
        if (!focusRequested) {
            return
        }
        focusRequested = false
        if (logEnabled) {
            Log.d(tag, "abandonAudioFocus...", Throwable())
        }
        audioManager.abandonAudioFocus(audioFocusChangeListener)
        if (telephonyListener) {
            kotlin.runCatching { telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE) }
        }
        setFocusState(false, false)
    }

    private fun acquireFocus() {
        // Asks again when focus was never requested, or when a system loss cleared focusGranted
        // while focusRequested stayed true. Focus is marked granted right away, without reading
        // the result of the request call.
        if (!focusRequested || !focusGranted){
            focusRequested = true
            if (logEnabled) {
                Log.d(tag, "requestAudioFocus...", Throwable())
            }
            audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            if (telephonyListener)  {
                kotlin.runCatching { telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE) }
            }
            setFocusState(true, false)
        }
    }

    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener =
        object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                //1 gain
                //2 gain short
                //-1 loss
                //-2 loss short
                //-3 loss short, can duck
                if (logEnabled) {
                    Log.d(tag, "onAudioFocusChange: $focusChange")
                }
                // Any value not listed, such as the ducking loss, changes no state.
                when(focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        setFocusState(true, true)
                    }
                    AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                        setFocusState(false, true)
                        startWatch()
                    }
                    else -> {}
                }
            }
        }

    /**
     * Does nothing unless watchFocus is set. The canary is built once and reused, and it is
     * started again on every loss.
     */
    private fun startWatch()  {
        if (watchFocus) {
            if (focusCanary == null) {
                focusCanary = FocusCanary(this)
            }
            focusCanary?.start()
        }
    }

    private fun stopWatch() {
        focusCanary?.stop()
    }

    /**
     * The watch is stopped first, so a running canary does not act after focus is abandoned.
     */
    fun release() {
        stopWatch()
        abandonFocus()
    }

    fun requestFocus() {
        acquireFocus()
    }

    /**
     * The canary's callback marks focus granted and notifies the listener; for SwitchablePlayer's
     * listener, that means restart.
     */
    override fun onFocusLost() {
        setFocusState(true, true)
    }
}
