/*
 * Wraps a single text view together with a bindable string that has an abstract setter and no
 * getter.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MessageTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    @Bindable
    protected String text;

    protected MessageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * The concrete subclass decides how the string reaches textView, and the annotation permits
     * null.
     */
    public abstract void setText(@Nullable String text);
}
