// Stand-in for the media SDK's offScreenBeauty (com.netease.cloudmusic.media.record.widget): applies the beauty
// effects to a still image off screen and hands the result to its listener. No effect is rendered here, so the
// listener gets the image back as it was given.
package com.netease.cloudmusic.media.record.widget;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class offScreenBeauty {

    public interface OnFrameCapturedListener {
        void onFrameCaptured(Bitmap bitmap);
    }

    private final Map<Integer, Float> beautyParams = new HashMap<>();
    private Bitmap image;
    private OnFrameCapturedListener listener;

    public offScreenBeauty(Context context) {
    }

    public void setImagePath(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFrameCaptureListener(OnFrameCapturedListener l) {
        listener = l;
    }

    public void setBeautyParam(int type, float value) {
        beautyParams.put(type, value);
    }

    public void startBeauty() {
        if (listener != null) {
            listener.onFrameCaptured(image);
        }
    }
}
