package unnamed

import com.netease.play.player.effect.meta.AudioEffectJsonPackage
import com.netease.play.player.effect.meta.IAudioEffectPackage
import java.io.File

/**
 * Reads an audio effect package from a file: a JSON object is a settings package, anything else
 * the bytes of a FIR impulse.
 */
object AudioEffectFileLoader {
    /**
     * The package in the file at path, or null when it cannot be read.
     */
    @JvmStatic
    fun load(path: String): IAudioEffectPackage? {
        val bytes = try {
            File(path).readBytes()
        } catch (e: Exception) {
            return null
        }
        val text = String(bytes, Charsets.UTF_8).trim()
        if (text.startsWith("{")) {
            return AudioEffectJsonPackage.fromJson(text)
        }
        return AudioEffectData.fromBytes(bytes)
    }
}
