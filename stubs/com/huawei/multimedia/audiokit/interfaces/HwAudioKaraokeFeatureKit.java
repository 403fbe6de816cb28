// Stand-in for the Huawei Audio Kit (com.huawei.multimedia.audiokit): a device service; no Huawei audio service here, so setup reports it unavailable.
package com.huawei.multimedia.audiokit.interfaces;

/** Hardware ear return of the karaoke feature; with no audio service every call answers "failed". */
public class HwAudioKaraokeFeatureKit {
    public static final int FAILED = -1;

    HwAudioKaraokeFeatureKit() {
    }

    public int enableKaraokeFeature(boolean enable) {
        return FAILED;
    }

    public int setParameter(ParameName name, int value) {
        return FAILED;
    }

    public void destroy() {
    }

    public enum ParameName {
        CMD_SET_AUDIO_EFFECT_MODE_BASE, CMD_SET_VOCAL_VOLUME_BASE, CMD_SET_VOCAL_EQUALIZER_MODE
    }
}
