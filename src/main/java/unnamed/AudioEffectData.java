/*
 * Wraps a raw byte array as an IAudioEffectPackage. fromBytes stores the given reference directly,
 * and getData returns that same array.
 */
package unnamed;

import com.netease.play.player.effect.meta.IAudioEffectPackage;

public class AudioEffectData implements IAudioEffectPackage {
    private byte[] data;

    public static AudioEffectData fromBytes(byte[] data) {
        AudioEffectData instance = new AudioEffectData();
        instance.data = data;
        return instance;
    }

    public byte[] getData() {
        return data;
    }
}
