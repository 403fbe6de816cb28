/*
 * Binding for a layout holding one TextView and one bindable pressed flag; only concrete
 * subclasses can set the flag's value.
 */
package com.netease.cloudmusic.commonui.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for a text row whose background shows the pressed state.
 */
public abstract class PressBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;

    /**
     * A boxed Boolean, so setPressed(null) is accepted; protected so the subclass that implements
     * setPressed can store it.
     */
    @Bindable
    protected Boolean mPressed;

    protected PressBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    public abstract void setPressed(@Nullable Boolean pressed);
}
