/*
 * Gives typed access to the six views of a popup card, each stored once by the constructor; it
 * declares no inflate or bind helper, so callers obtain it through DataBindingUtil or a subclass.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Typed holder for the views of the popup card: background, close button, picture, title, content and button.
 */
public abstract class LayoutPopupCardBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;

    @NonNull
    public final TextView button;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView content;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final TextView title;

    /**
     * The views arrive in alphabetical order of their field names; button, content and title are
     * all TextViews, so swapping two of them still compiles and puts each view in the wrong field.
     */
    protected LayoutPopupCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView, TextView button, ImageView closeButton, TextView content, SimpleDraweeView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.button = button;
        this.closeButton = closeButton;
        this.content = content;
        this.image = image;
        this.title = title;
    }
}
