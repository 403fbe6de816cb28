/*
 * Binds a filter resource item to a VideoFilterResourceMeta and exposes one anchor view. It offers
 * a getter that returns the stored meta and an abstract setter for a concrete subclass. Its
 * inflate pair forwards a parent ViewGroup and an attach flag to the inflater, along with a
 * binding component.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterResourceMeta;

import unnamed.LayoutIds2;

public abstract class VideoFilterResourceItemBinding extends ViewDataBinding {
    @NonNull
    public final View anchorView;

    /**
     * Null until a subclass assigns it, so getResourceMeta can return null.
     */
    @Bindable
    protected VideoFilterResourceMeta resourceMeta;

    protected VideoFilterResourceItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View anchorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorView = anchorView;
    }

    @Nullable
    public VideoFilterResourceMeta getResourceMeta() {
      return resourceMeta;
    }

    public abstract void setResourceMeta(@Nullable VideoFilterResourceMeta resourceMeta);

    @NonNull
    public static VideoFilterResourceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default binding component and passes root and attachToRoot
        // through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFilterResourceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // root may be null. In that case no layout params come from a parent, and attachToRoot has
        // no container to add the view to.
        return ViewDataBinding.<VideoFilterResourceItemBinding>inflateInternal(inflater, LayoutIds2.layout_item_video_filter_resource, root, attachToRoot, bindingComponent);
    }
}
