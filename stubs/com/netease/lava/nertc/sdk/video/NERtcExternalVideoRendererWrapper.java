// Stand-in for the RTC SDK's NERtcExternalVideoRendererWrapper (com.netease.lava.nertc.sdk.video): lets a renderer of
// the app's own stand where the engine takes a video view.
package com.netease.lava.nertc.sdk.video;

import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.NERtcExternalVideoRenderer;
import com.netease.yunxin.lite.video.VideoViewActionListener;

public class NERtcExternalVideoRendererWrapper implements IVideoRender {
    private final NERtcExternalVideoRenderer renderer;

    public NERtcExternalVideoRendererWrapper(NERtcExternalVideoRenderer renderer) {
        this.renderer = renderer;
    }

    public NERtcExternalVideoRenderer getRenderer() {
        return renderer;
    }

    @Override
    public VideoBufferType getVideoBufferType() {
        return VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
    }

    @Override
    public boolean isExternalRender() {
        return true;
    }

    @Override
    public void setViewActionListener(VideoViewActionListener listener, int source) {
    }
}
