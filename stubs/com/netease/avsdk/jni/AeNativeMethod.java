// Stand-in for the media engine SDK's AeNativeMethod (com.netease.avsdk.jni): the native face tracker. No face model
// can be had here: every frame has no face.
package com.netease.avsdk.jni;

import java.nio.ByteBuffer;

public final class AeNativeMethod {
    private AeNativeMethod() {
    }

    public static AeFaceInfo setCameraData(ByteBuffer data, int width, int height, int stride, int orientation, int cameraId,
            boolean landscape) {
        return new AeFaceInfo();
    }
}
