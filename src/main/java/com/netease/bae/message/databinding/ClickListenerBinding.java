/*
 * Binding whose only bound value is a click listener. It holds no view fields, so callers reach
 * the views through the root inherited from ViewDataBinding.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickListenerBinding extends ViewDataBinding {

    /**
     * Null until the abstract setter's implementation stores a listener.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    protected ClickListenerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
