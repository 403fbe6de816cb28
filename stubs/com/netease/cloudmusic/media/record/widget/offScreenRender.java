// Stand-in for the media SDK's offScreenRender (com.netease.cloudmusic.media.record.widget): renders a still image
// off screen and encodes it as the push's video when there is no camera. No frames are rendered or encoded here.
package com.netease.cloudmusic.media.record.widget;

import android.content.Context;
import android.graphics.Bitmap;

public class offScreenRender {
    private final int width;
    private final int height;
    private String imagePath;
    private Bitmap image;
    private MediaCameraView.OnVideoFrameHWCapturedListener listener;
    private boolean recording;
    private long startTimeMs;

    public offScreenRender(Context context, int width, int height, long sharedContext) {
        this.width = width;
        this.height = height;
    }

    public void setOnVideoFrameHWListener(MediaCameraView.OnVideoFrameHWCapturedListener l) {
        listener = l;
    }

    public void setImagePath(String path) {
        imagePath = path;
        image = null;
    }

    public void setImagePath(Bitmap bitmap) {
        image = bitmap;
        imagePath = null;
    }

    public void startRecord(long timeMs) {
        startTimeMs = timeMs;
        recording = true;
    }

    public void stopRecord() {
        recording = false;
    }
}
