// Stand-in for the Huawei Audio Kit (com.huawei.multimedia.audiokit): a device service; no Huawei audio service here, so setup reports it unavailable.
package com.huawei.multimedia.audiokit.interfaces;

public interface IAudioKitCallback {
    void onResult(int resultType);
}
