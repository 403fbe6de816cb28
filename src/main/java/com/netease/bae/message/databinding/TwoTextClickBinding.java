/*
 * Binds two TextViews to a click listener, set through one abstract setter with no getter. It has
 * no message or text variables, so the text views are filled directly.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextClickBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected TwoTextClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
