/*
 * Gives typed access to the twelve views of a recharge screen, from divider, background and icon
 * to the title, subtitle, amount, price, discount, original-price, tip and footer texts and the
 * recharge LinearLayout. There are no bindable variables, so callers work with these view fields
 * directly. Instances come from inflate, which uses DataBindingUtil's default component unless the
 * deprecated overload is given another.
 */
package com.netease.bae.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.PayLayoutIds;

public abstract class FragmentRechargeBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final LinearLayout rechargeLayout;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView footerText;

    /**
     * Several parameters share the TextView type, so the order in which a subclass passes them
     * decides which widget each field names. Swapping two of them would still compile but point
     * the fields at the wrong views.
     */
    protected FragmentRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView,
            View backgroundView, AppCompatTextView titleText, TextView amountText, TextView priceText,
            TextView discountText, TextView originalPriceText, ImageView iconView, AppCompatTextView subtitleText,
            LinearLayout rechargeLayout, TextView tipText, TextView footerText) {
        // The superclass must be initialised first. Each final view field is then assigned exactly
        // once, as Java requires before the constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.backgroundView = backgroundView;
        this.titleText = titleText;
        this.amountText = amountText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.originalPriceText = originalPriceText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.rechargeLayout = rechargeLayout;
        this.tipText = tipText;
        this.footerText = footerText;
    }

    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns null unless the app has set a default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // If root is null and attachToRoot is false, the inflated root view has no layout params
        // until it is added to a parent.
        return ViewDataBinding.inflateInternal(inflater, PayLayoutIds.fragment_recharge, root, attachToRoot, component);
    }
}
