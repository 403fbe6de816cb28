/*
 * Binds two FrameLayouts, a divider and a label to a VChatViewModel and a click listener. The
 * getters return the protected fields directly, and the setters are abstract. No inflate method is
 * declared, so instances come from a concrete subclass made elsewhere.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public abstract class VChatPanelBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout panel;

    @NonNull
    public final TextView label;

    /**
     * Null until setViewModel's implementation stores it. Layout expressions reading it then see
     * the model's values.
     */
    @Bindable
    protected VChatViewModel mViewModel;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected VChatPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, View divider, FrameLayout panel, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.panel = panel;
        this.label = label;
    }

    @Nullable
    public VChatViewModel getViewModel() {
      return mViewModel;
    }

    public abstract void setViewModel(@Nullable VChatViewModel viewModel);

    /**
     * Returns the last listener stored, or null if none was set.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
      return mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
