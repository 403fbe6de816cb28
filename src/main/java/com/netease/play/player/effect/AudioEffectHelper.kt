/*
 * Parses or loads an audio effect package and pushes its settings into a CloudMusicLive instance.
 * The two setSoundEffect entry points do the parsing or loading on an IO coroutine and then call
 * applyEffectPackage. applyEffectPackage stores the target instance and then sends the package to
 * it in one of two ways. A JSON package is sent as a reset followed by one apply call per effect.
 * A binary package only loads an FIR impulse. Every apply method acts through the stored
 * cloudLive, so one called before any package has arrived has no effect.
 */
package com.netease.play.player.effect

import android.util.Log
import com.netease.play.player.effect.meta.AudioEffectJsonPackage
import com.netease.play.player.effect.meta.Compressor
import com.netease.play.player.effect.meta.Delay
import com.netease.play.player.effect.meta.GraphEQ
import com.netease.play.player.effect.meta.IAudioEffectPackage
import com.netease.play.player.effect.meta.ParametricEQ
import com.netease.play.player.effect.meta.Pitch
import com.netease.play.player.effect.meta.Reverb
import com.netease.play.player.effect.meta.Robot
import com.netease.cloudmusic.media.live.CloudMusicLive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AudioEffectData
import unnamed.AudioEffectFileLoader
import unnamed.IoDispatcher
import unnamed.Logger3

/**
 * Pushes audio effect settings into a CloudMusicLive. Every apply method returns this so calls
 * can be chained, and does nothing until applyEffectPackage has stored a cloudLive.
 */
class AudioEffectHelper(private val coroutineScope: CoroutineScope) {
    private var effectPackage: IAudioEffectPackage? = null

    /**
     * Only applyEffectPackage assigns this. Each later call overwrites it, so apply calls always
     * reach the most recently passed instance.
     */
    private var cloudLive: CloudMusicLive? = null

    /**
     * A null compressor counts as disabled and turns the stage off. applyGraphEq and applyPitch
     * instead leave their stage unchanged when given null.
     */
    fun applyCompressor(cmp: Compressor?): AudioEffectHelper {
        if (cmp?.enabled == true) {
            cloudLive?.setCompressorON(true)
            cloudLive?.setCompressorParams(cmp.gain, cmp.overload, cmp.effect, cmp.fall, cmp.fast)
        } else {
            cloudLive?.setCompressorON(false)
        }
        return this
    }

    /**
     * A null delay turns the delay off, the same way a null compressor turns the compressor off.
     */
    fun applyDelay(delay: Delay?): AudioEffectHelper {
        if (delay?.enabled == true) {
            cloudLive?.setDelayON(true)
            cloudLive?.setDelayParams(delay.mixCoef, delay.delayMs, delay.decay, delay.lfRange)
        } else {
            cloudLive?.setDelayON(false)
        }
        return this
    }

    /**
     * There is no enabled flag or off branch here, so the method always switches FIR on. The byte
     * array is passed through unchecked, and applyEffectPackage only calls this with a non-empty
     * array.
     */
    fun applyFirImpulse(data: ByteArray): AudioEffectHelper {
        cloudLive?.setFIRON(true)
        cloudLive?.setFIRImpulse(data)
        return this
    }

    /**
     * A null EQ is skipped entirely, so the previous graph EQ state stays.
     */
    fun applyGraphEq(eq: GraphEQ?): AudioEffectHelper {
        if (eq != null) {
            if (eq.enabled) {
                cloudLive?.setGraphEQON(true)
                // The gains are copied one by one into a FloatArray. For example, gains [3, -2]
                // become [3f, -2f] and are sent in a single call.
                val gains = FloatArray(eq.gains.size)
                repeat(eq.gains.size) {
                    gains[it] = eq.gains[it].toFloat()
                    Log.d("fxdebug", "setGraphEQParams : " + gains[it])
                }
                cloudLive?.setGraphEQGains(gains)
            } else {
                cloudLive?.setGraphEQON(false)
            }
        }
        return this
    }

    fun applyParametricEq(eq: ParametricEQ?): AudioEffectHelper {
        if (eq != null) {
            if (eq.enabled) {
                cloudLive?.setParametricEQON(true)
                // This records which band indexes the package set explicitly, so the loop below
                // can fill in the rest.
                val usedIndex = mutableListOf<Int>()
                eq.filters.forEach {
                    cloudLive?.setParametricEQFilterParams(
                        it.index,
                        it.type,
                        it.freq,
                        it.q,
                        it.level,
                        it.linearQ

                    )
                    usedIndex.add(it.index)
                }
                // Bands not set by the package get a neutral filter
                repeat(9) {
                    // This covers indexes 0 through 8 only. For example, if the package has
                    // filters at indexes 2 and 5, then bands 0, 1, 3, 4, 6, 7 and 8 get the fixed
                    // parameters. A filter index outside 0..8 is still sent above but is never
                    // covered by this loop.
                    if (!usedIndex.contains(it)) {
                        cloudLive?.setParametricEQFilterParams(it, 9, 0f, 18000f, 0.5f, false)
                    }
                }

                // The overall EQ gain is sent after all the band parameters.
                cloudLive?.setParametricEQGain(eq.gain)
            } else {
                cloudLive?.setParametricEQON(false)
            }
        }
        return this
    }

    fun applyPitch(data: Pitch?): AudioEffectHelper {
        if (data != null) {
            if (data.enabled) {
                cloudLive?.setPitchChangerON(true)
                cloudLive?.setPitch(data.pitch)
            } else {
                cloudLive?.setPitchChangerON(false)
            }
        }
        return this
    }

    /**
     * This works like applyCompressor, but the post compressor also takes fall2 and rtsPeriod.
     */
    fun applyPostCompressor(pcmp: Compressor?): AudioEffectHelper {
        if (pcmp?.enabled == true) {
            cloudLive?.setPostCompressorON(true)
            cloudLive?.setPostCompressorParams(pcmp.gain, pcmp.overload, pcmp.effect, pcmp.fall, pcmp.fall2, pcmp.fast, pcmp.rtsPeriod)
        } else {
            cloudLive?.setPostCompressorON(false)
        }
        return this
    }

    /**
     * Each reverb section is optional. A null section sends nothing, so that part keeps whatever
     * the engine already had. A disabled early reflection is sent as off with zeroed values.
     */
    fun applyReverb(reverb: Reverb?): AudioEffectHelper {
        if (reverb != null) {
            if (reverb.enabled) {
                cloudLive?.setReverbON(true)
                reverb.earlyReflection?.let {
                    if (it.enabled) {
                        cloudLive?.setReverbERParams(
                            true,
                            it.predelayCoef,
                            it.delayMs,
                            it.size
                        )
                    } else {
                        cloudLive?.setReverbERParams(false, 0, 0f, 0f)
                    }
                }
                reverb.params?.let {
                    cloudLive?.setReverbParams(
                        it.feedback,
                        it.delay,
                        it.loopback,
                        it.roomDelay,
                        it.roomFeedback,
                        it.roomRepeats,
                        it.cutoff,
                        it.cutoffFeedback
                    )
                }
                reverb.toneControl?.let { rvbTC ->
                    val tcEnabled = rvbTC.enabled
                    if (tcEnabled) {
                        // Filters are sent only while tone control is enabled, and null entries in
                        // the list are skipped.
                        rvbTC.filters.forEach {
                            if (it != null) {
                                cloudLive?.setReverbFilterParams(it.index, it.type, it.delayMs, it.freq, it.q, it.level)
                            }
                        }
                    }
                    // The enable flag is sent in both cases, so a disabled tone control is
                    // switched off without touching its filters.
                    cloudLive?.setReverbTCEnable(tcEnabled)
                }
                reverb.inputLevel?.let {
                    cloudLive?.setReverbInputLevelParams(
                        it.level,
                        it.delayMs
                    )
                }
                reverb.level?.let {
                    cloudLive?.setReverbLevelParams(
                        it.level,
                        it.delayMs,
                        it.rt60,
                        it.reverbTc
                    )
                }

                reverb.outputLevel?.let {
                    cloudLive?.setReverbOutputLevelParams(
                        it.level,
                        it.delayMs,
                        it.decay
                    )
                }
            } else {
                cloudLive?.setReverbON(false)
            }
        }
        return this
    }

    fun applyRobot(data: Robot?): AudioEffectHelper {
        if (data != null) {
            if (data.enabled) {
                cloudLive?.setRobotizationON(true)
                cloudLive?.setRobotParams(data.offset)
            } else {
                cloudLive?.setRobotizationON(false)
            }
        }
        return this
    }

    fun applyEffectPackage(audioEffectPackage: IAudioEffectPackage?, cloudLive: CloudMusicLive) {
        effectPackage = audioEffectPackage
        // cloudLive must be stored before any apply or reset call, because they all act through
        // it.
        this.cloudLive = cloudLive
        val pkg = audioEffectPackage
        if (pkg is AudioEffectJsonPackage) {
            // Only the JSON path resets first. The binary path below loads its impulse without a
            // reset.
            reset()
            // The order of these calls decides the order in which the engine receives the
            // settings.
            applyGraphEq(pkg.graphEQ)
            applyReverb(pkg.reverb)
            applyParametricEq(pkg.parametricEQ)
            applyDelay(pkg.delay)
            applyCompressor(pkg.compressor)
            applyPostCompressor(pkg.postCompressor)
            applyPitch(pkg.pitch)
            applyRobot(pkg.robot)
            Logger3.f(TAG, "AudioEffectJsonPackage, set audioEffect success")
        } else if (pkg is AudioEffectData) {
            // Null or empty data is ignored. A package that is neither type is still stored, but
            // nothing is applied.
            pkg.data?.let {
                if (it.isNotEmpty()) {
                    applyFirImpulse(it)
                    Logger3.f(TAG, "AudioEffectBinaryPackage, set audioEffect success")
                }
            }
        }
    }

    fun setSoundEffectWithJsonStr(c: String?, d: CloudMusicLive?) {
        // A null or empty string, or a missing CloudMusicLive, returns at once and leaves the
        // current effect untouched.
        if (c.isNullOrEmpty() || d == null) return
        // Both the parsing and applyEffectPackage run on the IO dispatcher, so the CloudMusicLive
        // calls are made from that coroutine and not from the caller's thread.
        coroutineScope.launch(IoDispatcher.io()) {
            val aejp = AudioEffectJsonPackage.fromJson(c)
            applyEffectPackage(aejp, d)
        }
    }

    /**
     * The type of package the loader returns decides which branch applyEffectPackage takes.
     */
    fun setSoundEffectWithPath(c: String?, d: CloudMusicLive?) {
        if (c.isNullOrEmpty() || d == null) return
        coroutineScope.launch(IoDispatcher.io()) {
            val iaep = AudioEffectFileLoader.load(c)
            applyEffectPackage(iaep, d)
        }
    }

    /**
     * When no cloudLive has been stored yet, this does nothing.
     */
    fun reset(): AudioEffectHelper {
        cloudLive?.resetEffect()
        return this
    }

    companion object {
        private const val TAG = "AudioEffectHelper"
    }
}
