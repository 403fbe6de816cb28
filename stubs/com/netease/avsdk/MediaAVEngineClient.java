// Stand-in for the media engine SDK's MediaAVEngineClient (com.netease.avsdk): the media engine's face detection. No
// face model can be had here: createEngine only keeps the context and detectFace finds no face (null).
package com.netease.avsdk;

import android.content.Context;
import android.graphics.Bitmap;
import com.netease.avsdk.jni.AeFaceBuffer;

public final class MediaAVEngineClient {
    private static Context context;

    private MediaAVEngineClient() {
    }

    public static void createEngine(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static AeFaceBuffer detectFace(Bitmap image) {
        return null;
    }

    public static AeFaceBuffer detectFace(String url) {
        return null;
    }
}
