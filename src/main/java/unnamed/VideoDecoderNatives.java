/*
 * Exposes a decoder-handle lookup to native code that returns 0L for every decoder.
 */
package unnamed;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.VideoDecoder;

public final class VideoDecoderNatives {
    @CalledByNative
    public static long getDecoderHandle(final VideoDecoder decoder) {
        return 0L;
    }
}
