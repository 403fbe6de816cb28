package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.IntroMaskView;
import com.netease.cloudmusic.live.demo.sticker.plugins.EmotionGuide;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

/**
 * Binding for the emoticon guide layout, with close, mask, hint, preview and tip views plus two
 * plain View anchors. The EmotionGuide reaches the views only through setGuide.
 */
public abstract class EmoticonGuideBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout guideContainer;
    @NonNull
    public final View anchor;
    @NonNull
    public final IntroMaskView maskView;
    @NonNull
    public final ImageView hintIcon;
    @NonNull
    public final FrameLayout hintContainer;
    @NonNull
    public final CommonSimpleDraweeView preview;
    @NonNull
    public final LinearLayout tipContainer;
    @NonNull
    public final View tipAnchor;
    @androidx.databinding.Bindable
    protected EmotionGuide guide;

    /**
     * Nine views are assigned in parameter order. anchor and tipAnchor are both View, and
     * guideContainer and tipContainer are both LinearLayout, so swapping either pair in a call
     * still compiles.
     */
    protected EmoticonGuideBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                   ImageView closeIcon, LinearLayout guideContainer, View anchor, IntroMaskView maskView,
                                   ImageView hintIcon, FrameLayout hintContainer, CommonSimpleDraweeView preview,
                                   LinearLayout tipContainer, View tipAnchor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.guideContainer = guideContainer;
        this.anchor = anchor;
        this.maskView = maskView;
        this.hintIcon = hintIcon;
        this.hintContainer = hintContainer;
        this.preview = preview;
        this.tipContainer = tipContainer;
        this.tipAnchor = tipAnchor;
    }

    /**
     * Uses the default component. A null root drops the layout root's params, and attachToRoot
     * only matters when root is non-null.
     */
    @NonNull
    public static EmoticonGuideBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static EmoticonGuideBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (EmoticonGuideBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_room_emoticon_guide, root, attachToRoot, component);
    }


    /**
     * Null is accepted. The subclass decides what a null guide shows.
     */
    public abstract void setGuide(@Nullable EmotionGuide guide);

    @Nullable
    public EmotionGuide getGuide() {
        return guide;
    }
}
