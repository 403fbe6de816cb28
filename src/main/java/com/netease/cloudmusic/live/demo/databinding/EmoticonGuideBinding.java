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
 * Binding for the emoticon guide layout: the mask and the circle it lights, the shape, line and hand
 * that point at the sticker, the preview and the tip views. The EmotionGuide reaches the views only
 * through setGuide.
 */
public abstract class EmoticonGuideBinding extends ViewDataBinding {

    @NonNull
    public final ImageView hand;
    @NonNull
    public final LinearLayout line;
    @NonNull
    public final View maskCircleView;
    @NonNull
    public final IntroMaskView maskView;
    @NonNull
    public final ImageView shape;
    @NonNull
    public final FrameLayout tipsContainer;
    @NonNull
    public final CommonSimpleDraweeView preview;
    @NonNull
    public final LinearLayout topIconContainer;
    @NonNull
    public final View verticalLine;
    @androidx.databinding.Bindable
    protected EmotionGuide guide;

    /**
     * Nine views are assigned in parameter order. maskCircleView and verticalLine are both View, and
     * line and topIconContainer are both LinearLayout, so swapping either pair in a call
     * still compiles.
     */
    protected EmoticonGuideBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                   ImageView hand, LinearLayout line, View maskCircleView, IntroMaskView maskView,
                                   ImageView shape, FrameLayout tipsContainer, CommonSimpleDraweeView preview,
                                   LinearLayout topIconContainer, View verticalLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hand = hand;
        this.line = line;
        this.maskCircleView = maskCircleView;
        this.maskView = maskView;
        this.shape = shape;
        this.tipsContainer = tipsContainer;
        this.preview = preview;
        this.topIconContainer = topIconContainer;
        this.verticalLine = verticalLine;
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
