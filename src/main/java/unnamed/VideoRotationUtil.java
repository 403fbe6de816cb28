/*
 * Static helpers for video handling: rotating and optionally mirroring a texture buffer, mapping
 * the default display's rotation constant to degrees, and formatting an exception into a short
 * string. createRotatedTexture builds an android Matrix and hands it to the buffer's
 * applyTransformMatrix, keeping the original width and height. The helpers share no state and may
 * be called in any order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.lava.webrtc.VideoFrame;

/**
 * 视频旋转工具类
 */
public final class VideoRotationUtil {

    public static VideoFrame.TextureBuffer createRotatedTexture(TextureBufferImpl i420Buffer, boolean mirror,
                                                                int rotation) {
        // Matrix pre-calls run in reverse on a coordinate: shift by -0.5, rotate, mirror, then
        // shift back by +0.5. In the normalized 0..1 texture space this pivots on the point (0.5,
        // 0.5).
        android.graphics.Matrix matrix = new Matrix();
        // Apply rotation around the center of the frame.
        matrix.preTranslate(0.5f, 0.5f);
        if (mirror) {
            // Scaling x by -1 at the center mirrors horizontally; this happens after the rotation
            // as applied to points.
            matrix.preScale(-1f, 1f);
        }
        matrix.preRotate(rotation);
        matrix.preTranslate(-0.5f, -0.5f);
        // The buffer keeps its own width and height even for 90 or 270 degrees; only the sampling
        // matrix changes.
        return i420Buffer.applyTransformMatrix(matrix, i420Buffer.getWidth(), i420Buffer.getHeight());
    }

    /**
     * Returns the rotation of the default display in degrees.
     *
     * @param context context.
     */
    public static int getDisplayRotationDegrees(Context context) {
        // Reads the default display through the WindowManager system service, which yields one of
        // the Surface.ROTATION_* constants.
        int deviceRotation = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        switch (deviceRotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // Any value outside the four known constants is treated as 0 degrees.
            default:
                return 0;
        }
    }



    /**
     * 描述异常
     *
     * @param e 异常
     */
    public static String describeException(Exception e) {
        // A null exception yields the empty string rather than a formatted record.
        if (e == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("{ class : ");
        // String.valueOf turns a null message into "null"; an IOException with message boom gives
        // { class : class java.io.IOException, messge : boom }.
        builder.append(String.valueOf(e.getClass().toString()));
        builder.append(", ");
        builder.append("messge : ");
        builder.append(String.valueOf(e.getMessage()));
        builder.append(" }");
        return builder.toString();
    }
}
