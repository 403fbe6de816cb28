/*
 * Holds a label TextView and an ImageView, plus bound text and listener fields. No setters,
 * getters or inflate methods are declared, so only subclasses or classes in this package can touch
 * those fields.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView icon;

    @Bindable
    protected String mText;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView label, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.icon = icon;
    }
}
