/*
 * Carries only an ImageView and a RecyclerView, with no bound variables or accessors, so code
 * fills these views through the public fields directly.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    protected ImageRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.list = list;
    }

}
