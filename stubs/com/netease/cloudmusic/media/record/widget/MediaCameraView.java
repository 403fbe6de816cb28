// Stand-in for the media SDK's camera preview (com.netease.cloudmusic.media.record.widget): a device view that the
// recorder SDK renders the front or back camera into, with its beauty, filter and sticker effects. Here no camera
// and no renderer run: the view keeps the settings it is given, reports its surface as created once it is attached,
// and hands no frames and no faces to its listeners. The beauty licence check always refuses.
package com.netease.cloudmusic.media.record.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class MediaCameraView extends FrameLayout {

    public interface OnVideoFrameFboCapturedListener {
        void onVideoFrameFboCaptured(int fboTextureId);
    }

    public interface OnFaceDetectListener {
        void onFaceDetect(int faceCount, int[] rects, int[] points);
    }

    public interface OnSurfaceCreatedListener {
        void onSurfaceCreated();
    }

    private boolean frontCamera = true;
    private int displayScreenMode;
    private int dstWidth;
    private int dstHeight;
    private boolean neBeautyEnable;
    private final Map<Integer, Float> neBeautyParams = new HashMap<>();
    private String filter = "";
    private float filterLevel = 0.5f;
    private String stickerDir = "";
    private String stickerJson = "";
    private boolean paused;
    private OnSurfaceCreatedListener surfaceCreatedListener;
    private OnVideoFrameFboCapturedListener fboListener;
    private OnFaceDetectListener faceDetectListener;

    public MediaCameraView(Context context) {
        super(context);
    }

    public void setDefaultFrontCamera(boolean front) { frontCamera = front; }

    public boolean isFrontCamera() { return frontCamera; }

    public void switchCamera() { frontCamera = !frontCamera; }

    public void setDisplayScreenMode(int mode) { displayScreenMode = mode; }

    public void setDstVideoWxH(int width, int height) {
        dstWidth = width;
        dstHeight = height;
    }

    public void setNeBeautyEnable(boolean enable) { neBeautyEnable = enable; }

    public boolean getNeBeautyEnable() { return neBeautyEnable; }

    /** The beauty licence is never granted here. */
    public boolean checkNeLicence() {
        copyNeFiles();
        return false;
    }

    /** Copies the beauty engine's files; the stand-in has none of its own. */
    public void copyNeFiles() { }

    public void setNeBeautyParam(int type, float value) { neBeautyParams.put(type, value); }

    public float getNeBeautyParam(int type) {
        Float value = neBeautyParams.get(type);
        return value == null ? 0f : value;
    }

    public void setFilter(String path) { filter = path == null ? "" : path; }

    public String getFilter() { return filter; }

    public void setFilterLevel(float level) { filterLevel = level; }

    public float getFilterLevel() { return filterLevel; }

    public void setSticker(String dir, String json) {
        stickerDir = dir == null ? "" : dir;
        stickerJson = json == null ? "" : json;
    }

    public String getSticker() { return stickerDir; }

    public void setOnSurfaceCreatedListener(OnSurfaceCreatedListener listener) { surfaceCreatedListener = listener; }

    public void setOnVideoFrameFboListener(OnVideoFrameFboCapturedListener listener) { fboListener = listener; }

    public void setOnFaceDetectListener(OnFaceDetectListener listener) { faceDetectListener = listener; }

    public void onResume() { paused = false; }

    public void onPause() { paused = true; }

    public boolean isPaused() { return paused; }

    public void onDestroy() {
        surfaceCreatedListener = null;
        fboListener = null;
        faceDetectListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedListener != null) {
            surfaceCreatedListener.onSurfaceCreated();
        }
    }
}
