/*
 * Base of the generated binding: the constructor keeps the container, and the two bindable flags
 * are set only through the abstract setters that the generated subclass implements.
 */
package com.netease.appcommon.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for a column of empty-state cards; rounded and hidden style the column.
 */
public abstract class EmptyStateCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    /**
     * Boxed, so it stays null until setRounded is called.
     */
    @Bindable
    protected Boolean mRounded;

    @Bindable
    protected Boolean mHidden;

    protected EmptyStateCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setRounded(@Nullable Boolean rounded);

    public abstract void setHidden(@Nullable Boolean hidden);
}
