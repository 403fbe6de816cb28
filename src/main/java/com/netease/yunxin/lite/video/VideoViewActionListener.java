package com.netease.yunxin.lite.video;

/**
 * Told by a video view (IVideoRender) when the user changes how it shows the stream; source is the
 * canvas kind the listener registered the view for (2 for the local main stream, 3 for the sub
 * stream).
 */
public interface VideoViewActionListener {
    void mirrorChange(int source, boolean enable);
}
