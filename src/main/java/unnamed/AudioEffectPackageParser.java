/*
 * Turns a (format, bytes) pair into an audio effect package. A format equal to jsonFormatVersion
 * is read as JSON text, and any other format is read as a binary package.
 */
package unnamed;

import androidx.core.util.Pair;

import com.netease.nmvideocreator.audio.effect.meta.INMCAudioEffectPackage;
import com.netease.nmvideocreator.audio.effect.meta.NMCAudioEffectBinaryPackage;
import com.netease.nmvideocreator.audio.effect.meta.NMCAudioEffectJsonPackage;

public class AudioEffectPackageParser {
    private static int jsonFormatVersion = 1;

    public static INMCAudioEffectPackage parse(Pair<Integer, byte[]> formattedResult) {
        if (formattedResult == null || formattedResult.second == null) {
            return null;
        }

        // The bytes become a String using the platform default charset. A null pair or a null byte
        // array has already returned null before this check.
        if (formattedResult.first == jsonFormatVersion) {
            return NMCAudioEffectJsonPackage.fromJson(new String(formattedResult.second));
        } else {
            return NMCAudioEffectBinaryPackage.fromBytes(formattedResult.second);
        }
    }
}
