/*
 * Holds the audio input guide's mask and finger image, and offers the static inflate calls that
 * build it from LayoutIds2.layout_audio_input_guide. The short inflate delegates to the deprecated
 * one with the default binding component. That one asks ViewDataBinding to inflate the layout and
 * construct the binding. The image url and click listener are then set through the abstract
 * setters and read back through the getters.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.IntroMaskView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds2;

/**
 * Binding for LayoutIds2.layout_audio_input_guide: a mask over the input with a finger image, bound
 * to an image url and a click listener.
 */
public abstract class LayoutAudioInputGuideBinding extends ViewDataBinding {

    @NonNull
    public final IntroMaskView guideLayout;

    @NonNull
    public final CommonSimpleDraweeView audioGuideFinger;

    /**
     * Unlike the views, these two fields start null and stay so until the subclass setters store a
     * value, so both getters can return null.
     */
    @Nullable
    protected String mImageUrl;

    @Nullable
    protected View.OnClickListener mClickListener;

    protected LayoutAudioInputGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IntroMaskView guideLayout, CommonSimpleDraweeView audioGuideFinger) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLayout = guideLayout;
        this.audioGuideFinger = audioGuideFinger;
    }

    public abstract void setImageUrl(@Nullable String imageUrl);

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static LayoutAudioInputGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever component was set app-wide, which
        // may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAudioInputGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning. With attachToRoot false, root
        // only supplies layout parameters and the caller adds the view itself.
        return ViewDataBinding.<LayoutAudioInputGuideBinding>inflateInternal(inflater, LayoutIds2.layout_audio_input_guide, root, attachToRoot, component);
    }
}
