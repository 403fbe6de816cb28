/*
 * Binds a tips dialog layout, made of a confirm button, an icon, a title, a divider and a message
 * text, to a VChatViewModel and a click listener. Callers get an instance from inflate and set
 * both variables through abstract setters. There are no getters, so the stored values can be read
 * only by subclasses and this package.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

import unnamed.LayoutIds2;

public abstract class PornTipsDialogBinding extends ViewDataBinding {
    @NonNull
    public final BaeNormalBtn confirmButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView messageView;

    /**
     * Null until a subclass assigns it.
     */
    @Bindable
    protected VChatViewModel viewModel;
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * titleView and messageView are both TextViews, and a misordered call that swaps them still
     * compiles.
     */
    protected PornTipsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BaeNormalBtn confirmButton, ImageView iconView, TextView titleView, View dividerView,
            TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.messageView = messageView;
    }

    public abstract void setViewModel(@Nullable VChatViewModel viewModel);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static PornTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PornTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passing null as the parent and false for attachToRoot leaves the inflated root detached,
        // so whoever shows the dialog must attach it.
        return ViewDataBinding.<PornTipsDialogBinding>inflateInternal(inflater, LayoutIds2.layout_porn_tips_dialog, null, false, bindingComponent);
    }
}
