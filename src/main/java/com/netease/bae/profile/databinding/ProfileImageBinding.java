/*
 * Exposes the single ImageView of a profile image layout, with no bindable state.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    protected ProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
