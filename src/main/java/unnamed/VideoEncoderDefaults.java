/*
 * Gives native code fixed answers about any VideoEncoder: not hardware, no flags, no texture
 * frames and frame dropping allowed. The encoder argument is never read.
 */
package unnamed;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.VideoEncoder;

public final class VideoEncoderDefaults {
  public static @CalledByNative boolean isHardwareEncoder(VideoEncoder encoder) {
    return false;
  }

  public static @CalledByNative long getEncoderFlags(VideoEncoder encoder) {
    return 0L;
  }

  public static @CalledByNative boolean usesTextureFrames(VideoEncoder encoder) {
    return false;
  }

  public static @CalledByNative boolean supportsFrameDropping(VideoEncoder encoder) {
    return true;
  }
}
