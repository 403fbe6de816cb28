package com.netease.core.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera of the capture screens: opens it on a preview surface (the front camera when the
 * picture processor finds one), starts and stops its preview, hands preview frames to a handler
 * and releases it. {@link #init(Context)} must run before {@link #get()}; the manager holds no
 * context.
 */
public final class CameraManager2 {

    /**
     * Chooses the camera and its sizes when it opens, and turns the JPEG bytes of a picture into
     * the bitmap that is saved.
     */
    public interface PictureProcessor {
        void onCameraOpened(Camera camera);

        /** The id of the front camera, or Integer.MIN_VALUE when there is none. */
        int findFrontCameraId();

        Bitmap decodeBitmap(byte[] data);

        void configureParameters(Camera camera);
    }

    private static CameraManager2 cameraManager;

    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    private Camera camera;
    private boolean previewing;
    private PictureProcessor pictureProcessor;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager2();
        }
    }

    public static CameraManager2 get() {
        return cameraManager;
    }

    /**
     * Opens the camera, if it is not open yet, and shows its preview on the holder's surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            int cameraId = pictureProcessor != null ? pictureProcessor.findFrontCameraId() : Integer.MIN_VALUE;
            camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            if (camera == null) {
                throw new IOException("no camera to open");
            }
            if (pictureProcessor != null) {
                pictureProcessor.onCameraOpened(camera);
            }
        }
        camera.setPreviewDisplay(holder);
        if (pictureProcessor != null) {
            pictureProcessor.configureParameters(camera);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            if (!usesOneShotPreviewCallback()) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Asks for the next preview frame, which comes to the handler as message what.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            if (usesOneShotPreviewCallback()) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    /** Frames are asked for one at a time, which every supported platform version allows. */
    public boolean usesOneShotPreviewCallback() {
        return true;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public AutoFocusCallback getAutoFocusCallback() {
        return autoFocusCallback;
    }

    public PictureProcessor getPictureProcessor() {
        return pictureProcessor;
    }

    public void setPictureProcessor(PictureProcessor pictureProcessor) {
        this.pictureProcessor = pictureProcessor;
    }
}
