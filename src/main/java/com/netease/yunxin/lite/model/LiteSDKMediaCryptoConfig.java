/*
 * Holds media encryption settings: Java code fills the public fields, and native code reads them
 * back through the three @CalledByNative getters.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKMediaCryptoConfig {
    public boolean enable = false;
    public int mode = 0;
    public String key;

    public LiteSDKMediaCryptoConfig() {}

    @CalledByNative
    public String getKey() {
        return key;
    }

    @CalledByNative
    public int getMode() {
        return mode;
    }

    @CalledByNative
    public boolean isEnable() {
        return enable;
    }
}
