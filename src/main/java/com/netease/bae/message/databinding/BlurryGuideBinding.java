package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for LayoutIds2.blurry_guide_layout: the guide shown over the blurry switch, which fades
 * out as a whole.
 */
public abstract class BlurryGuideBinding extends ViewDataBinding {

    @NonNull
    public final View guideLayout;

    protected BlurryGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View guideLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideLayout = guideLayout;
    }
}
