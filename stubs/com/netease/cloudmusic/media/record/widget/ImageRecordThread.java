// Stand-in for the media SDK's ImageRecordThread (com.netease.cloudmusic.media.record.widget): a thread that feeds a
// still image to the push as video frames. It keeps the image and its recording state; no frames are produced here.
package com.netease.cloudmusic.media.record.widget;

import android.graphics.Bitmap;

public class ImageRecordThread {

    public interface ImageDataListener {
        void onImageFrame(byte[] data, int width, int height, int stride, int format, int rotation);
    }

    private String imagePath;
    private Bitmap image;
    private ImageDataListener listener;
    private boolean recording;
    private boolean paused;

    public void setImagePath(String path) {
        imagePath = path;
        image = null;
    }

    public void setImagePath(Bitmap bitmap) {
        image = bitmap;
        imagePath = null;
    }

    public void setImageDataListener(ImageDataListener l) {
        listener = l;
    }

    public void startRecord() {
        recording = true;
        paused = false;
    }

    public void pauseRecord() {
        paused = true;
    }

    public void resumeRecord() {
        paused = false;
    }

    public void stopRecord() {
        recording = false;
        listener = null;
    }

    public boolean isRecording() {
        return recording && !paused;
    }
}
