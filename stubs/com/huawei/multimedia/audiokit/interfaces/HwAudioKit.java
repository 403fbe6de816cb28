// Stand-in for the Huawei Audio Kit (com.huawei.multimedia.audiokit): a device service; no Huawei audio service here, so setup reports it unavailable.
package com.huawei.multimedia.audiokit.interfaces;

import android.content.Context;

/** The kit's connection to the Huawei audio service, which this device does not have. */
public class HwAudioKit {
    /** The result code that tells the callback the audio service is not on this device. */
    public static final int AUDIO_KIT_SERVICE_NOT_EXIST = 2;

    private final IAudioKitCallback callback;

    public HwAudioKit(Context context, IAudioKitCallback callback) {
        this.callback = callback;
    }

    public void initialize() {
        if (callback != null) {
            callback.onResult(AUDIO_KIT_SERVICE_NOT_EXIST);
        }
    }

    public boolean isFeatureSupported(FeatureType type) {
        return false;
    }

    /** No feature can be made without the service. */
    public HwAudioKaraokeFeatureKit createFeature(FeatureType type) {
        return null;
    }

    public void destroy() {
    }

    public enum FeatureType {
        HWAUDIO_FEATURE_KARAOKE
    }
}
