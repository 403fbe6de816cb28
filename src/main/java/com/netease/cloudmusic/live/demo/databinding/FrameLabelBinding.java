/*
 * Holds a frame container and its text label; it has no bound variables, so the views are fixed in
 * the constructor and callers update them directly.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLabelBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView label;

    protected FrameLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container,
            TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }
}
