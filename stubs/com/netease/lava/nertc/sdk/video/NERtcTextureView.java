// Stand-in for the RTC SDK's NERtcTextureView (com.netease.lava.nertc.sdk.video): a view that shows a video stream on
// a TextureView (the stand-in draws no frames into it).
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import com.netease.lava.api.IVideoRender;
import com.netease.yunxin.lite.video.VideoViewActionListener;

public class NERtcTextureView extends FrameLayout implements IVideoRender {
    /** The inner view that the engine draws into. */
    public final View mVideoView;
    private VideoViewActionListener listener;
    private int source;
    private int scalingType;
    private boolean mirror;

    public NERtcTextureView(Context context) {
        this(context, null);
    }

    public NERtcTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new TextureView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 0: fit inside, 1: crop to fill, 2: stretch. */
    public void setScalingType(int scalingType) {
        this.scalingType = scalingType;
    }

    public int getScalingType() {
        return scalingType;
    }

    /** Mirrors the picture; the listener hears of it. */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        if (listener != null) {
            listener.mirrorChange(source, mirror);
        }
    }

    @Override
    public VideoBufferType getVideoBufferType() {
        return VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA;
    }

    @Override
    public boolean isExternalRender() {
        return false;
    }

    @Override
    public void setViewActionListener(VideoViewActionListener listener, int source) {
        this.listener = listener;
        this.source = source;
    }
}
