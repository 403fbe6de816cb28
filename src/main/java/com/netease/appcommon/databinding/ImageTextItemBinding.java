/*
 * Gives typed access to an icon view and a text view; it declares no inflate or bind helper, so
 * callers obtain it through DataBindingUtil or a subclass.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for the icon and text of browser_plugin.
 */
public abstract class ImageTextItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }
}
