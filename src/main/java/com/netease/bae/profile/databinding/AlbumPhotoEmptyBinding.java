/*
 * Binds the empty-photo cell layout: one ImageView and a bindable click listener. The listener is
 * written through the abstract setClickListener and read back through getClickListener. Instances
 * come from inflate, which loads layout_album_photo_empty with the default component unless the
 * deprecated overload is given another.
 */
package com.netease.bae.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes5;

public abstract class AlbumPhotoEmptyBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final ImageView photoView;

    protected AlbumPhotoEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Returns the field as stored, which is null until a listener is assigned.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static AlbumPhotoEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlbumPhotoEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the cell is added to root, but the returned binding still
        // belongs to the inflated cell.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes5.layout_album_photo_empty, root, attachToRoot, component);
    }
}
