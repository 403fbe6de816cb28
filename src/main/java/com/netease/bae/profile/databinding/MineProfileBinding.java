package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeArrowItem;

/**
 * Binding for layout_mine_item, one entry row of the mine page: arrowItem shows the row's title,
 * and container holds it and the labels added to it at run time.
 */
public abstract class MineProfileBinding extends ViewDataBinding {
    @NonNull
    public final BaeArrowItem arrowItem;

    @NonNull
    public final ConstraintLayout container;

    protected MineProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BaeArrowItem arrowItem, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowItem = arrowItem;
        this.container = container;
    }
}
