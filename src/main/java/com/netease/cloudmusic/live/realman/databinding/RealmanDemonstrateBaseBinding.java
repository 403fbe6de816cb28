/*
 * Keeps the three views of the demonstration layout as final fields, each set once by the
 * constructor. The picture is a Fresco SimpleDraweeView, so images reach it through that library.
 */
package com.netease.cloudmusic.live.realman.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Typed holder for the real-person demonstration: its tips, container and picture.
 */
public abstract class RealmanDemonstrateBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView demonstrateTips;

    @NonNull
    public final ConstraintLayout demonstrateContainer;

    @NonNull
    public final SimpleDraweeView realmanDemonstrateDraweeView;

    /**
     * Arguments follow the field order tips, container, picture; the first three go to
     * ViewDataBinding unchanged.
     */
    protected RealmanDemonstrateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView demonstrateTips, ConstraintLayout demonstrateContainer, SimpleDraweeView realmanDemonstrateDraweeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.demonstrateTips = demonstrateTips;
        this.demonstrateContainer = demonstrateContainer;
        this.realmanDemonstrateDraweeView = realmanDemonstrateDraweeView;
    }
}
