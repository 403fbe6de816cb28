/*
 * Helpers around an IVideoRender that ignore the render passed in. The buffer type is always raw
 * data, mirroring is always reported false, and the three setters do nothing.
 */
package unnamed;

import com.netease.lava.api.IVideoRender;
import com.netease.yunxin.lite.video.VideoViewActionListener;

public final class VideoRenderUtils {

    public static IVideoRender.VideoBufferType getBufferType(IVideoRender render) {
        return IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
    }

    public static boolean isMirrored(IVideoRender render) {
        return false;
    }

    public static void setMirrored(IVideoRender render, boolean mirror) {
    }

    public static void setBufferType(IVideoRender render, IVideoRender.VideoBufferType type) {
    }

    public static void setActionListener(IVideoRender render, VideoViewActionListener listener, int flags) {
    }
}
