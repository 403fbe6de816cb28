package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the "more" row: its root and the more text. It has no variables.
 */
public abstract class ProfileMoreBinding extends ViewDataBinding {
    @NonNull
    public final TextView more;

    @NonNull
    public final ConstraintLayout rootLayout;

    protected ProfileMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView more, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.more = more;
        this.rootLayout = rootLayout;
    }
}
