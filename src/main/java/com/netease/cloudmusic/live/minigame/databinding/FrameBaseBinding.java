/*
 * Keeps a typed FrameLayout for a bound layout. Subclasses pass in the view they found, and
 * rootLayout stays fixed afterwards because it is final.
 */
package com.netease.cloudmusic.live.minigame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for a bare frame layout.
 */
public abstract class FrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;

    protected FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
