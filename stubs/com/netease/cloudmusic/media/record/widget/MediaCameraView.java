// Stand-in for the media SDK's camera preview (com.netease.cloudmusic.media.record.widget): a device view that the
// recorder SDK renders the front or back camera into, with its beauty, filter and sticker effects. Here no camera
// and no renderer run: the view keeps the settings it is given, reports its surface as created once it is attached,
// and hands no frames and no faces to its listeners. The beauty licence check always refuses.
package com.netease.cloudmusic.media.record.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.netease.avsdk.jni.AeJniCallback;
import com.netease.cloudmusic.media.record.filter.helper.MediaFilterType;

import java.util.ArrayList;
import java.util.List;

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

    public interface OnBeautyCheckListener {
        void onBeautyCheck(int status, int errorCode);
    }

    public interface OnVideoFrameHWCapturedListener {
        void onVideoFrameHWCapturedConfig(byte[] data, int length);

        void onVideoFrameHWCapturedData(byte[] data, int flags, int length);
    }

    public interface OnVideoFramePboCapturedListener {
        void onVideoFramePboCaptured(int pboTextureId, int pboSize);
    }

    public interface OnVideoFrameBitmapCapturedListener {
        void onVideoFrameBitmapCaptured(Bitmap bitmap);
    }

    private static Object eventNotifyListener;
    private static AeJniCallback.OnStickerRelease stickerRelease;

    /**
     * The one listener the camera reports its events to (shared by all views, as in the SDK): the push's
     * CloudMusicLive.OnEventNotifyListener. The stand-in has no camera events, so it only keeps it.
     */
    public static void setOnEventNotifyListener(Object listener) {
        eventNotifyListener = listener;
    }

    public static void setOnStickerRelease(AeJniCallback.OnStickerRelease listener) {
        stickerRelease = listener;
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

    private final Map<Integer, Float> bdBeautyParams = new HashMap<>();
    private final Map<Integer, Float> beautyParams = new HashMap<>();
    private final Map<Integer, String> cosmetics = new HashMap<>();
    private final Map<Integer, Float> cosmeticValues = new HashMap<>();
    private final List<Bitmap> overlays = new ArrayList<>();
    private final List<Boolean> overlayShown = new ArrayList<>();
    private Bitmap animatorBitmap;
    private boolean animatorShown;
    private int animatorFps;
    private boolean bdBeautyEnable;
    private boolean mosaicEnable;
    private boolean horizontalFlip;
    private boolean videoCodecHW;
    private boolean recording;
    private int recordingStatus;
    private int bitrate;
    private boolean previewing;
    private boolean cameraPaused;
    private boolean mediaOverlay;
    private int zoomRatio;
    private int exposureCompensation;
    private String motionSticker = "";
    private ImageRecordThread imageRecord;
    private OnVideoFrameHWCapturedListener hwListener;
    private OnVideoFramePboCapturedListener pboListener;
    private OnBeautyCheckListener beautyCheckListener;

    public MediaCameraView(Context context) {
        super(context);
    }

    public void setOnVideoFrameHWListener(OnVideoFrameHWCapturedListener listener) { hwListener = listener; }

    public void setOnVideoFramePboListener(OnVideoFramePboCapturedListener listener) { pboListener = listener; }

    public void setOnBeautyCheckListener(OnBeautyCheckListener listener) { beautyCheckListener = listener; }

    public void startPreview() { previewing = true; }

    public void stopPreview() { previewing = false; }

    public void pauseCamera() { cameraPaused = true; }

    /** Whether the preview is layered above other media surfaces of the window. */
    public void setZOrderMediaOverlay(boolean overlay) { mediaOverlay = overlay; }

    public void resumeCamera() { cameraPaused = false; }

    public void changeRecordingState(boolean isRecording) { recording = isRecording; }

    public void setRecordingStatus(int status) { recordingStatus = status; }

    public void changeBitrate(int value) { bitrate = value; }

    public void setVideoCodecHW(boolean hw) { videoCodecHW = hw; }

    /** The capture clock in milliseconds, from which a switched-in source goes on. */
    public long getTimeStamp() { return System.nanoTime() / 1000000L; }

    /** The beauty level lives in MediaParams; the stand-in renders no beauty, so nothing follows. */
    public void onBeautyLevelChanged() { }

    /** 0 is the NE beauty engine, 1 the BD one. */
    public int getmBeautyFiltertype() { return bdBeautyEnable ? 1 : 0; }

    public void setBdBeautyEnable(boolean enable) { bdBeautyEnable = enable; }

    public void setBeautyParam(int type, float value) { beautyParams.put(type, value); }

    public void setBdBeautyParam(int type, float value) { bdBeautyParams.put(type, value); }

    public float[] getNeBeautyParams() { return toArray(neBeautyParams); }

    public float[] getBdBeautyParams() { return toArray(bdBeautyParams); }

    private static float[] toArray(Map<Integer, Float> params) {
        int size = 0;
        for (Integer key : params.keySet()) {
            size = Math.max(size, key + 1);
        }
        float[] result = new float[Math.max(size, 14)];
        for (Map.Entry<Integer, Float> entry : params.entrySet()) {
            if (entry.getKey() >= 0) {
                result[entry.getKey()] = entry.getValue();
            }
        }
        return result;
    }

    public void setFilter(Context context, MediaFilterType type) { filter = type == null ? "" : type.name(); }

    public void setMotionSticker(String path, String refPath) { motionSticker = path == null ? "" : path; }

    public void setMosaicEffectEable(boolean enable) { mosaicEnable = enable; }

    public void setCosmetic(int type, String path) { cosmetics.put(type, path); }

    public void setCosmeticValue(int type, float value) { cosmeticValues.put(type, value); }

    public void setHorizontalFlip(boolean flip) { horizontalFlip = flip; }

    public boolean getHorizontalFlip() { return horizontalFlip; }

    public void setZoomRatio(int ratio) { zoomRatio = ratio; }

    public void setExposureCompensation(int value) {
        exposureCompensation = Math.max(getMinExposureCompensation(), Math.min(getMaxExposureCompensation(), value));
    }

    public int getExposureCompensation() { return exposureCompensation; }

    public int getMaxExposureCompensation() { return 0; }

    public int getMinExposureCompensation() { return 0; }

    public void focusOnRect(Rect focusRect, Rect meteringRect) { }

    /** No frame is rendered, so there is none to hand back. */
    public void captureFrame(OnVideoFrameBitmapCapturedListener listener) { }

    public void setImageRecord(ImageRecordThread record, String path) { imageRecord = record; }

    public void setImageRecord(ImageRecordThread record, Bitmap image) { imageRecord = record; }

    // Overlay pictures, addressed by the handle setBitmap gives back.
    public int setBitmap(Bitmap bitmap) {
        overlays.add(bitmap);
        overlayShown.add(true);
        return overlays.size() - 1;
    }

    public int setBitmapRect(int handle, float left, float top, float width, float height) {
        return handle >= 0 && handle < overlays.size() ? 0 : -1;
    }

    public void showBitmap(int handle) {
        if (handle >= 0 && handle < overlays.size()) {
            overlayShown.set(handle, true);
        }
    }

    public void hideBitmap(int handle) {
        if (handle >= 0 && handle < overlays.size()) {
            overlayShown.set(handle, false);
        }
    }

    public void deleteBitmap(int handle) {
        if (handle >= 0 && handle < overlays.size()) {
            overlays.set(handle, null);
            overlayShown.set(handle, false);
        }
    }

    public void deleteAllBitmap() {
        overlays.clear();
        overlayShown.clear();
    }

    public int setAnimatorBitmap(Bitmap bitmap) {
        animatorBitmap = bitmap;
        animatorShown = true;
        return 0;
    }

    public int setAnimatorBitmapFPS(int fps) {
        animatorFps = fps;
        return animatorBitmap == null ? -1 : 0;
    }

    public int setAnimatorBitmapRect(float left, float top, float width, float height) {
        return animatorBitmap == null ? -1 : 0;
    }

    public void showAnimatorBitmap() { animatorShown = animatorBitmap != null; }

    public void hideAnimatorBitmap() { animatorShown = false; }

    public void deleteAnimatorBitmap() {
        animatorBitmap = null;
        animatorShown = false;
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
        hwListener = null;
        pboListener = null;
        beautyCheckListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedListener != null) {
            surfaceCreatedListener.onSurfaceCreated();
        }
    }
}
