/*
 * Wraps a native audio effects engine. The companion loads the native library when the class is
 * first initialized, and each instance pairs an AudioEffects handle with a package loader. Effect
 * packages arrive as tagged bytes, either from a path through the loader or from a JSON string.
 * The parser turns them into JSON or binary packages, and only JSON packages are stored and
 * applied. setEnabled, updateLoudness and getNativeHandle act on the engine only after
 * createEffects has run.
 */
package com.netease.nmvideocreator.audio.effect.service

import android.util.Log
import androidx.core.util.Pair
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.media.audiofx.effects.AudioEffects
import com.netease.nis.bugrpt.user.ReLinker
import com.netease.nmvideocreator.audio.effect.meta.INMCAudioEffectPackage
import com.netease.nmvideocreator.audio.effect.meta.NMCAudioEffectBinaryPackage
import com.netease.nmvideocreator.audio.effect.meta.NMCAudioEffectJsonPackage
import unnamed.AudioEffectPackageParser
import java.nio.charset.Charset

class AudioEffectService {

    companion object {
        init {
            // Runs once during class initialization, so the library is present before any instance
            // creates AudioEffects.
            ReLinker.loadLibrary(ApplicationWrapper.getInstance(), "neaudioeffects")
        }
    }

    private var packageLoader: unnamed.AudioEffectPackageLoader
    private var effectPackage: NMCAudioEffectJsonPackage? = null

    init {
        packageLoader = unnamed.AudioEffectPackageLoader()
    }

    private var audioEffects: AudioEffects? = null

    fun updateLoudness(gain: Float, peak: Float) {
        Log.d("NMCEffect", "gain: $gain peek: $peak loudnessOn； ${gain > 0.0f}")
        // Loudness is switched on only for a positive gain: 0.0 or -3.0 turns it off, yet the gain
        // and peak are still passed on.
        audioEffects?.setLoudnessON(gain > 0.0f)
        audioEffects?.setLoudnessParams(gain, peak)
    }

    fun decodePackage(pair: Pair<Int, ByteArray>?, callback: (NMCAudioEffectJsonPackage) -> Unit = {}) {
        val effectPackage = AudioEffectPackageParser.parse(pair)
        handlePackage(effectPackage)
        // The callback fires only after handlePackage has stored and applied a JSON package; null
        // or binary results skip it.
        if (effectPackage is NMCAudioEffectJsonPackage) {
            callback.invoke(effectPackage)
        }
    }

    fun handlePackage(pack: INMCAudioEffectPackage?) {
        when (pack) {
            is NMCAudioEffectJsonPackage -> {
                // Keeps the most recent JSON package, replacing any earlier one.
                effectPackage = pack
                applyPackage(pack)
            }
            is NMCAudioEffectBinaryPackage -> {
                // binary packages are only read here, not applied
                if (pack.content != null) {
                    val length = pack.content.size
                }
            }
        }
    }

    fun loadFromPath(path: String, loop: Boolean) {
        // Effects are switched on before decoding, even if the path yields no usable package.
        setEnabled(true)
        decodePackage(packageLoader.loadEffectPackage(path, loop))
    }

    fun loadFromJson(effectJsonStr: String) {
        setEnabled(true)
        val byteDataArray = effectJsonStr.toByteArray(Charset.forName("UTF-8"))
        // Tags the bytes with 1 and passes them in the same Pair shape that decodePackage receives
        // from the loader.
        val pkg = AudioEffectPackageParser.parse(Pair(1, byteDataArray))
        if (pkg != null) {
            handlePackage(pkg)
        }
    }

    fun getNativeHandle(): Long {
        // Returns 0 until createEffects has run.
        return audioEffects?.nativeInstance ?: 0L
    }

    fun createEffects() {
        // Each call replaces the previous instance, so earlier native handles refer to the old
        // engine.
        audioEffects = AudioEffects()
    }

    fun setEnabled(value: Boolean) {
        audioEffects?.setON(value)
    }

    fun applyPackage(params: NMCAudioEffectJsonPackage) {
        packageLoader.applyEffects(params, audioEffects)
    }

}
