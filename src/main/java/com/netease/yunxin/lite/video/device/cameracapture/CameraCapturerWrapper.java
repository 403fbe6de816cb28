/*
 * Bridges native code to a single camera capturer chosen when the object is built. The constructor
 * picks Camera1 or Camera2 from the device blacklist, the hardware level, the process-wide
 * fallback flag kept by CameraEnumeratorWrapper and Camera2Enumerator.isSupported. Every other
 * method then forwards to that capturer. If construction throws, the field stays null and each
 * call becomes a no-op that returns false, -1 or nothing, with only startCapture logging the
 * failure.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.content.Context;
import android.media.MediaRecorder;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.lava.webrtc.device.HardwareLevel;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCapturer;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.yunxin.lite.video.device.cameracapture.core.CapturerObserver;

public class CameraCapturerWrapper implements CameraVideoCapturer {
    private static final String TAG = "CameraCapturerWrapper";
    /**
     * Stays null until the constructor succeeds; every method checks it before forwarding.
     */
    private CameraCapturer cameraCapturer = null;

    @CalledByNative
    @Keep
    public CameraCapturerWrapper(final Context context, int cameraType, boolean captureToTexture,
            boolean cameraHQ, boolean cameraFpsUp, int cameraStabilizationMode, String cameraName,
            CameraEventsHandler eventsHandler) {
        Logging.i(TAG, "CameraCapturerWrapper::cameraType:" + cameraType
                + ", captureToTexture:" + captureToTexture + ", cameraHQ:" + cameraHQ
                + ", cameraFpsUp:" + cameraFpsUp + ", cameraStabilizationMode:" + cameraStabilizationMode
                + ", cameraName:" + cameraName);

        // Camera type 1 is Camera1, camera type 2 is Camera2.
        if (Camera2Enumerator.isCamera2BlackList() || HardwareLevel.level() < 2) {
            cameraType = 1;
            Logging.w(TAG, "Device in Camera2 BlackList OR build version too low, use Camera1!");
        }

        // Follows the enumerator's decision: once any CameraEnumeratorWrapper has fallen back from
        // a Camera2 request, later capturers also use Camera1, so capturer and enumerator use the
        // same API.
        if (CameraEnumeratorWrapper.isCamera2FallbackHappened) {
            cameraType = 1;
            Logging.w(TAG, "Camera2 Fallback Happened, use Camera1!");
        }

        try{
            switch (cameraType) {
                case 2:
                    // Even with type 2, the Camera2 capturer is used only when no checked camera
                    // reports LEGACY level. Unless a USB camera has been detached, that check
                    // covers every camera, not just cameraName.
                    if (Camera2Enumerator.isSupported(context, cameraName)) {
                        this.cameraCapturer = new Camera2Capturer(context, cameraName, eventsHandler,
                                captureToTexture, cameraHQ, cameraFpsUp,cameraStabilizationMode
                        );
                    } else {
                        this.cameraCapturer = new Camera1Capturer(cameraName, eventsHandler,
                                captureToTexture, cameraHQ, cameraFpsUp, cameraStabilizationMode
                        );
                    }
                    break;
                case 1:
                // Any type other than 2, including 0 or negative values, gets Camera1.
                default:
                    this.cameraCapturer = new Camera1Capturer(cameraName, eventsHandler, captureToTexture,
                            cameraHQ, cameraFpsUp, cameraStabilizationMode
                    );
                    break;
            }
        } catch( Exception e) {
            e.printStackTrace();
            Logging.e(TAG, "CameraCapturerWrapper create failed! " + e.getMessage());
        }
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (this.cameraCapturer != null) {
            return this.cameraCapturer.isCameraTorchSupported();
        }
        return false;
    }

    @CalledByNative
    @Keep
    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                           CapturerObserver capturerObserver) {
        if (this.cameraCapturer != null) {
           this.cameraCapturer.initialize(surfaceTextureHelper,  applicationContext,
                                           capturerObserver);
        }
    }

    @CalledByNative
    @Keep
    @Override
    public void startCapture(int width, int height, int fps) {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.startCapture(width, height, fps);
        } else {
            // Unlike the other delegates, a missing capturer is logged here as an error.
            Logging.e(TAG,"startCapture failed! cameraCapturer is null");
        }
    }

    @CalledByNative
    @Keep
    @Override
    public void stopCapture() {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.stopCapture();
        }
    }

    @CalledByNative
    @Keep
    @Override
    public void dispose() {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.dispose();
        }
    }

    @Override
    public boolean isCameraFocusSupported() {
        if (this.cameraCapturer != null) {
            return this.cameraCapturer.isCameraFocusSupported();
        }
        return false;
    }

    @Override
    public void setFocusAndMeteringCallback(AreaFocusCallback areaFocusCallback) {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.setFocusAndMeteringCallback(areaFocusCallback);
        }
    }

    @Override
    public void addMediaRecorderToCamera(MediaRecorder mediaRecorder,
                                         MediaRecorderHandler resultHandler) {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.addMediaRecorderToCamera(mediaRecorder, resultHandler);
        }
    }

    @Override
    public void removeMediaRecorderFromCamera(MediaRecorderHandler resultHandler) {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.removeMediaRecorderFromCamera(resultHandler);
        }
    }

    @CalledByNative
    @Override
    public boolean isScreencast() {
        if (this.cameraCapturer != null) {
            return this.cameraCapturer.isScreencast();
        }
        return false;
    }

    @CalledByNative
    public void printStackTrace() {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.printStackTrace();
        }
    }

    @CalledByNative
    @Keep
    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.changeCaptureFormat(width, height, framerate);
        }
    }

    @CalledByNative
    @Override
    public int getMaxZoom() {
        if (this.cameraCapturer != null) {
            return this.cameraCapturer.getMaxZoom();
        }
        // -1 stands for no capturer.
        return -1;
    }

    @CalledByNative
    @Override
    public void setZoom(int zoom) {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.setZoom(zoom);
        }
    }

    @CalledByNative
    @Override
    public int getCurrentZoom() {
        if (this.cameraCapturer != null) {
            return this.cameraCapturer.getCurrentZoom();
        }
        return -1;
    }

    @CalledByNative
    @Override
    public void setMeteringAreas(float x, float y) {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.setMeteringAreas(x, y);
        }
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        if (this.cameraCapturer != null) {
            return this.cameraCapturer.isCameraExposurePositionSupported();
        }
        return false;
    }

    @Override
    public boolean isCameraZoomSupported() {
        if (this.cameraCapturer != null) {
            return this.cameraCapturer.isCameraZoomSupported();
        }
        return false;
    }

    @CalledByNative
    @Override
    public int setFlash(boolean bIsOpen) {
        if (this.cameraCapturer != null) {
            return this.cameraCapturer.setFlash(bIsOpen);
        }
        // -1 is returned when there is no capturer to set the flash on.
        return -1;
    }

    @CalledByNative
    @Override
    public void setFocusAreas(float x, float y) {
        if (this.cameraCapturer != null) {
            this.cameraCapturer.setFocusAreas(x, y);
        }
    }
}
