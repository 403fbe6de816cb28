/*
 * Typed handle for a layout pairing a TextView with a CommonRecyclerView, with no bindable inputs;
 * it has no factory here and comes from a concrete subclass.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

public abstract class TextRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;
    @NonNull
    public final CommonRecyclerView list;

    /**
     * The two views are assigned in order; their types differ, so swapping them would not compile.
     */
    protected TextRecyclerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                  TextView text, CommonRecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.list = list;
    }

}
