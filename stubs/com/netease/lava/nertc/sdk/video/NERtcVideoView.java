// Stand-in for the RTC SDK's NERtcVideoView (com.netease.lava.nertc.sdk.video): a view that shows a local or remote
// video stream (a SurfaceView inside; the stand-in draws no frames into it).
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import com.netease.lava.api.IVideoRender;
import com.netease.yunxin.lite.video.VideoViewActionListener;

public class NERtcVideoView extends FrameLayout implements IVideoRender {
    /** The inner view that the engine draws into. */
    public final View mVideoView;
    private VideoViewActionListener listener;
    private int source;
    private int scalingType;
    private boolean mirror;

    public NERtcVideoView(Context context) {
        this(context, null);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new SurfaceView(context);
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
