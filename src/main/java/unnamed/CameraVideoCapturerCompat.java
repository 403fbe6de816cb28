/*
 * Deprecated static entry points for recording from a CameraVideoCapturer. Both throw
 * UnsupportedOperationException on every call, whatever arguments are passed, so nothing is ever
 * recorded through them.
 */
package unnamed;

import android.media.MediaRecorder;

import com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer;

public final class CameraVideoCapturerCompat {
    @Deprecated
    public static void setRecorderHandler(CameraVideoCapturer cameraVideoCapturer, CameraVideoCapturer.MediaRecorderHandler mediaRecorderHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

    @Deprecated
    public static void startRecording(CameraVideoCapturer cameraVideoCapturer, MediaRecorder mediaRecorder, CameraVideoCapturer.MediaRecorderHandler mediaRecorderHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }
}
