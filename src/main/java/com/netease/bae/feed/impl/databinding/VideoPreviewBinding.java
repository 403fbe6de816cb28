/*
 * Abstract data binding for a video preview layout. It keeps the title, container, thumbnail, seek
 * bar, controls layout, guideline, duration text and overlay views, and one bindable
 * ObservableViewState. setVideoInfo is left to a subclass, while getVideoInfo reads mVideoInfo
 * directly and so returns null until something assigns it.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.ObservableViewState;

public abstract class VideoPreviewBinding extends ViewDataBinding {    
    @NonNull    
    public final androidx.constraintlayout.widget.ConstraintLayout container;    
    @NonNull    
    public final android.widget.TextView durationText;    
    @NonNull    
    public final androidx.constraintlayout.widget.Guideline guideline;    
    @NonNull    
    public final android.widget.LinearLayout controlsLayout;    
    @NonNull    
    public final android.widget.FrameLayout overlay;    
    @Bindable    
    protected ObservableViewState mVideoInfo;    
    @NonNull    
    public final com.netease.appcommon.VideoPreviewSeekBar seekBar;    
    @NonNull    
    public final android.widget.ImageView thumbnail;    
    @NonNull    
    public final android.widget.TextView title;    
    /**
     * The parameter order differs from the field order, so the body assigns each view by name
     * rather than by position.
     */
    protected VideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView thumbnail
        , com.netease.appcommon.VideoPreviewSeekBar seekBar
        , android.widget.LinearLayout controlsLayout
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.TextView durationText
        , android.widget.FrameLayout overlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.durationText = durationText;
        this.guideline = guideline;
        this.controlsLayout = controlsLayout;
        this.overlay = overlay;
        this.seekBar = seekBar;
        this.thumbnail = thumbnail;
        this.title = title;
    }
    public abstract void setVideoInfo(@Nullable ObservableViewState VideoInfo);

    @Nullable
    public ObservableViewState getVideoInfo() {
        return mVideoInfo;
    }
}
