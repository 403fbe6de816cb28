// Stand-in for the video creator SDK's NMCAudioEffectBinaryPackage (com.netease.nmvideocreator.audio.effect.meta): an
// audio effect package in binary form, kept as its bytes.
package com.netease.nmvideocreator.audio.effect.meta;

public class NMCAudioEffectBinaryPackage implements INMCAudioEffectPackage {
    public final byte[] content;

    private NMCAudioEffectBinaryPackage(byte[] content) {
        this.content = content;
    }

    public static NMCAudioEffectBinaryPackage fromBytes(byte[] content) {
        return new NMCAudioEffectBinaryPackage(content);
    }
}
