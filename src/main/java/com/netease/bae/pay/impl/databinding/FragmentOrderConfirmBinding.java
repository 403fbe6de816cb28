/*
 * Binds an order-confirm screen. It keeps title, price and description text views plus a
 * RecyclerView of channels, and carries a ProductMeta and a Channel as bindable state. The
 * three-argument inflate forwards to the component-taking overload with DataBindingUtil's default
 * component. setProductMeta and setChannel are abstract, so a concrete subclass supplies how these
 * values reach the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.netease.bae.pay.impl.meta.Channel;
import com.netease.bae.pay.impl.meta.ProductMeta;

import unnamed.PayLayoutIds;

public abstract class FragmentOrderConfirmBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final RecyclerView channelList;

    /**
     * This slot and mChannel are protected, so a subclass and classes in this package can read
     * them; setProductMeta and setChannel are the public way to change them.
     */
    @Bindable
    protected ProductMeta mProductMeta;

    @Bindable
    protected Channel mChannel;

    protected FragmentOrderConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
            TextView priceText, TextView descText, RecyclerView channelList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.priceText = priceText;
        this.descText = descText;
        this.channelList = channelList;
    }

    public abstract void setProductMeta(@Nullable ProductMeta productMeta);

    public abstract void setChannel(@Nullable Channel channel);

    /**
     * When attachToRoot is false, root is used only to build layout params for the inflated view.
     * Pass false when a fragment or container adds the view itself.
     */
    @NonNull
    public static FragmentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The fragment_order_confirm layout id selects which binding DataBindingUtil builds. The
        // result is returned as this abstract type, and its concrete subclass implements the two
        // setters.
        return ViewDataBinding.inflateInternal(inflater, PayLayoutIds.fragment_order_confirm, root, attachToRoot, component);
    }
}
