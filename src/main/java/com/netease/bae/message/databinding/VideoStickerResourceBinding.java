/*
 * Binds a VideoStickerResourceItem to a layout without exposing any view fields, so views are
 * reached only through the inherited root. The getter returns the stored item, and the setter is
 * abstract. Both inflate methods take a parent and an attach flag and reach
 * ViewDataBinding.inflateInternal with LayoutIds2.layout_video_sticker_resource.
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

import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerResourceItem;

import unnamed.LayoutIds2;

public abstract class VideoStickerResourceBinding extends ViewDataBinding {

    /**
     * Null until setStickerResourceItem's implementation assigns it, since the constructor sets
     * nothing here.
     */
    @Bindable
    protected VideoStickerResourceItem mStickerResourceItem;

    protected VideoStickerResourceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public VideoStickerResourceItem getStickerResourceItem() {
      return mStickerResourceItem;
    }

    public abstract void setStickerResourceItem(@Nullable VideoStickerResourceItem stickerResourceItem);

    @NonNull
    public static VideoStickerResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component, which may be null, and forwards the root and attach
        // flag unchanged.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoStickerResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, the view takes the parent's layout params
        // but is not added, which suits adapters that add views themselves.
        return ViewDataBinding.<VideoStickerResourceBinding>inflateInternal(inflater, LayoutIds2.layout_video_sticker_resource, root, attachToRoot, component);
    }
}
