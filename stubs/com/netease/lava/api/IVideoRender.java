// Stand-in for the RTC SDK's IVideoRender (com.netease.lava.api): a view that shows a video stream of the channel.
package com.netease.lava.api;

import com.netease.yunxin.lite.video.VideoViewActionListener;

public interface IVideoRender {
    /** Whether the view takes raw frames or textures. */
    enum VideoBufferType {
        VIDEO_BUFFER_TYPE_RAW_DATA, VIDEO_BUFFER_TYPE_TEXTURE
    }

    VideoBufferType getVideoBufferType();

    /** True for a renderer of the app's own rather than one of the SDK's views. */
    boolean isExternalRender();

    void setViewActionListener(VideoViewActionListener listener, int source);
}
