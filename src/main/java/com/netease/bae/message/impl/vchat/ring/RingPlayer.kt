/*
 * Holds at most one ToneGenerator and one Ringtone. Because play always calls stop first, after
 * play only the new sound's field can be set.
 */
package com.netease.bae.message.impl.vchat.ring

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.ToneGenerator
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * Plays the call sounds: 1 the caller's waiting tone, 2 the callee's ringtone, 3 the short end
 * sound. A new play stops the sound before it; stop ends whatever plays.
 */
class RingPlayer {

    private var tone: ToneGenerator? = null
    private var ringtone: Ringtone? = null

    fun play(type: Int) {
        stop()
        // Any exception while creating or starting a sound is swallowed, which leaves both fields
        // null and nothing playing.
        runCatching {
            // An unknown type plays nothing, but the earlier sound has still been stopped.
            when (type) {
                TYPE_CALLING -> {
                    // Volume 80 on ToneGenerator's 0 to 100 scale; no duration is given, so the
                    // tone plays until stop.
                    tone = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80).also {
                        it.startTone(ToneGenerator.TONE_SUP_RINGTONE)
                    }
                }
                TYPE_INCOMING -> {
                    val context: Context = ApplicationWrapper.getInstance()
                    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                    // getRingtone can return null, in which case nothing plays and the field stays
                    // null.
                    ringtone = RingtoneManager.getRingtone(context, uri)?.also { it.play() }
                }
                TYPE_END -> {
                    tone = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80).also {
                        // The beep lasts 300 ms, but the generator is kept until the next stop
                        // releases it.
                        it.startTone(ToneGenerator.TONE_PROP_BEEP2, 300)
                    }
                }
            }
        }
    }

    fun stop() {
        tone?.let {
            it.stopTone()
            // release frees the generator's native resources, and the fields are nulled, so
            // calling stop again does nothing.
            it.release()
        }
        tone = null
        ringtone?.stop()
        ringtone = null
    }

    companion object {
        const val TYPE_CALLING = 1
        const val TYPE_INCOMING = 2
        const val TYPE_END = 3
    }
}
