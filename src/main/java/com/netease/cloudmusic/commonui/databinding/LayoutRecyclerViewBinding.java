/*
 * Binding for a layout with a single named view, a RecyclerView that a concrete subclass hands to
 * the protected constructor.
 */
package com.netease.cloudmusic.commonui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed holder for a framed recycler view.
 */
public abstract class LayoutRecyclerViewBinding extends ViewDataBinding {
    /**
     * Typed as a plain RecyclerView, so a caller needing subclass methods must cast.
     */
    @NonNull
    public final RecyclerView recyclerView;

    protected LayoutRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
