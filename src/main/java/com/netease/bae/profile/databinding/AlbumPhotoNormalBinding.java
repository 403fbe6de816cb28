/*
 * Wraps the filled album-photo layout. It exposes a single SimpleDraweeView and no bindable
 * variables, so callers load an image by calling methods on photoView, such as setImageURI.
 */
package com.netease.bae.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.LayoutRes5;

public abstract class AlbumPhotoNormalBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView photoView;

    /**
     * Only the photo view is captured, so the other views in the layout, if any, are reached
     * through getRoot.
     */
    protected AlbumPhotoNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    @NonNull
    public static AlbumPhotoNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlbumPhotoNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Uses the same inflate path as the empty-cell binding but with layout_album_photo_normal,
        // so the two cell kinds are separate binding types.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes5.layout_album_photo_normal, root, attachToRoot, component);
    }
}
