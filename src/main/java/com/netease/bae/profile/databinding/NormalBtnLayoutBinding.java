/*
 * Exposes one button and a bindable click listener, which setClickListener takes and
 * getClickListener returns from mClickListener.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

/**
 * Binding of layout_bottom_goddess: one button whose click listener is the binding variable.
 */
public abstract class NormalBtnLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BaeNormalBtn button;

    /**
     * Protected, so outside code changes it only through setClickListener and reads it through
     * getClickListener.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Stores the button after handing the first three arguments to ViewDataBinding.
     */
    protected NormalBtnLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BaeNormalBtn button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
