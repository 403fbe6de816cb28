/*
 * Binds one payment-channel row of the order-confirm list. It exposes the row's name, icon and tag
 * views and holds a Channel and a click listener as bindable state, set through two abstract
 * setters. For a RecyclerView item, inflate is called with the parent as root and attachToRoot
 * false, because the RecyclerView attaches item views itself.
 */
package com.netease.bae.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.pay.impl.meta.Channel;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.PayLayoutIds;

public abstract class OrderConfirmPayItemNewBinding extends ViewDataBinding {
    /**
     * Neither slot has a getter here, so callers that need the current channel must keep their own
     * reference.
     */
    @Bindable
    protected Channel mChannel;

    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final CommonSimpleDraweeView iconView;

    @NonNull
    public final TextView tagText;

    protected OrderConfirmPayItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameText, CommonSimpleDraweeView iconView, TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.iconView = iconView;
        this.tagText = tagText;
    }

    /**
     * Abstract, like setChannel: how a null listener or null channel shows in the row is decided
     * by the concrete subclass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setChannel(@Nullable Channel channel);

    @NonNull
    public static OrderConfirmPayItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderConfirmPayItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the view is added to root, but the binding returned is still the
        // one for the inflated row, not for root.
        return ViewDataBinding.inflateInternal(inflater, PayLayoutIds.order_confirm_pay_item_new, root, attachToRoot, component);
    }
}
