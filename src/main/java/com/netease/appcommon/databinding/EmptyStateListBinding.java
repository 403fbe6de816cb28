package com.netease.appcommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for a column of three included empty states; the included bindings live in the implementation.
 */
public abstract class EmptyStateListBinding extends ViewDataBinding {
    protected EmptyStateListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
