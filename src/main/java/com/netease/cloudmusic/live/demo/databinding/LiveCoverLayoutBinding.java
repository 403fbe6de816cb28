/*
 * Wraps the one Fresco SimpleDraweeView, which the subclass constructor assigns once. There are no
 * bindable variables, so callers load the cover by working on coverImage directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of layout_hatking_dynamic: one cover image, which is also the root view.
 */
public abstract class LiveCoverLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView coverImage;

    protected LiveCoverLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView coverImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
    }
}
