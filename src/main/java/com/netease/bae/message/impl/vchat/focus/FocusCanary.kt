/*
 * Holds music audio focus for a call and turns focus and phone-call events into callbacks on a
 * RoomStateListener. requestFocus takes focus and starts listening for call state, and
 * abandonFocus reverses both; the audio focus listener feeds onAudioFocusChange. Every change goes
 * through notifyFocusChanged, which stores its first argument in focusLost and calls the listener
 * only when that value changes. Call-state events go to the given PhoneStateListener, through
 * TelephonyStateCallback from Android 12 on.
 */
package com.netease.bae.message.impl.vchat.focus

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.audiofocus.NeteaseMusicAudioManager
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.RoomStateListener

class FocusCanary(private val listener: RoomStateListener? = null, private val phoneStateListener: PhoneStateListener?=null) {

    companion object {

        private const val TAG = "LifecycleCanary"

        private const val DEBUG = false
    }

    private val audioManager = NeteaseMusicAudioManager(ApplicationWrapper.getInstance())
    private val telephonyManager: TelephonyManager? = (ApplicationWrapper.getInstance()?.getSystemService(
            Context.TELEPHONY_SERVICE) as? TelephonyManager)
    private var focusRequested = false
    private var focusLost = false
    private var focusRequestCount = 0
    private var telephonyCallback: TelephonyStateCallback? = null
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener {
        onAudioFocusChange(it)
    }
    private var telephonyRegistered = false

    /**
     * Loss passes false and gain passes true as the first argument. Transient focus changes fall
     * into the empty branch and are ignored.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        if (DEBUG) {
            Log.d(TAG, "onAudioFocusChange: $focusChange")
        }
        when(focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                notifyFocusChanged(false, true)
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                notifyFocusChanged(true, true)
            }
            else -> {
            }
        }
    }

    fun requestFocusIfAllowed() {
        if (focusRequestCount > 0) {
            return
        }
        requestFocus()
    }

    fun release() {
        abandonFocus()
    }

    /**
     * Does nothing unless a request is outstanding. Otherwise it releases focus, stops call-state
     * listening and notifies with false and requestAbort false.
     */
    private fun abandonFocus() {
        if (!focusRequested) {
            return
        }
        focusRequested = false
        if (DEBUG) {
            Log.d(TAG, "abandonAudioFocus...", Throwable())
        }
        audioManager.abandonAudioFocus(audioFocusListener)
        listenPhoneState(PhoneStateListener.LISTEN_NONE)
        notifyFocusChanged(false, false)
    }

    private fun requestFocus() {
        // Skips only when focus was requested and focusLost is true. Trace: the first call sets
        // focusLost to true through notifyFocusChanged, so a second call is skipped. After an
        // AUDIOFOCUS_LOSS sets focusLost to false, a new call requests focus again.
        if (!focusRequested || !focusLost) {
            focusRequested = true
            if (DEBUG) {
                Log.d(TAG, "requestAudioFocus...", Throwable())
            }
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN)
            listenPhoneState(PhoneStateListener.LISTEN_CALL_STATE)
            notifyFocusChanged(true, false)
        }
    }

    private fun listenPhoneState(states: Int) {
        telephonyManager ?: return
        val phoneStateListener = phoneStateListener
        phoneStateListener ?: return
        // Below Android 12 the legacy listen call takes the state mask directly. From Android 12 a
        // TelephonyCallback is used, and only with READ_PHONE_STATE granted; without it the method
        // returns silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            telephonyManager.listen(phoneStateListener, states)
        } else {
            val context = ApplicationWrapper.getInstance().applicationContext
            if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Unregistering uses the cached callback. telephonyRegistered stops a second register
            // call from adding the same callback twice.
            if (states == PhoneStateListener.LISTEN_NONE) {
                telephonyCallback?.let {
                    telephonyManager.unregisterTelephonyCallback(it)
                }
                telephonyRegistered = false
            } else if (!telephonyRegistered) {
                val c = telephonyCallback ?: TelephonyStateCallback(phoneStateListener).also {
                    telephonyCallback = it
                }
                telephonyManager.registerTelephonyCallback(ContextCompat.getMainExecutor(context), c)
                telephonyRegistered = true
            }
        }
    }

    private fun notifyFocusChanged(lost: Boolean, requestAbort: Boolean) {
        // Example: once requestFocus has stored true, an AUDIOFOCUS_GAIN also passes true and is
        // dropped here. An AUDIOFOCUS_LOSS passes false and reaches the listener.
        if (focusLost == lost) {
            return
        }
        focusLost = lost
        // On the main thread the listener runs synchronously; otherwise it runs later on an IO
        // coroutine, so listeners must not assume they are on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            listener?.onStateChanged(lost, requestAbort)
        } else {
            // Off the main thread the callback is handed to the coroutine dispatcher
            GlobalCoroutineScope.instance.launch(IoDispatcher.getDispatcher()) {
                listener?.onStateChanged(lost, requestAbort)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    class TelephonyStateCallback(private val phoneStateListener: PhoneStateListener) :
            TelephonyCallback(), TelephonyCallback.CallStateListener {
        /**
         * Adapts the Android 12 callback to the older listener, passing an empty phone number.
         */
        override fun onCallStateChanged(state: Int) {
            phoneStateListener.onCallStateChanged(state, "")
        }
    }
}
