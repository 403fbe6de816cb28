/*
 * Holds the coin layout's root LinearLayout as a final field and one bindable click listener.
 * Callers get an instance from inflate and then pass the listener in with setClickListener.
 */
package com.netease.bae.pay.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.PayLayoutIds;

/**
 * Binding for the floating coin layout: its root container takes the click listener.
 */
public abstract class CoinLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    /**
     * Protected and with no getter here, so from outside this class setClickListener is the only
     * way to reach it.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    protected CoinLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static CoinLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through DataBindingUtil's default binding component; with attachToRoot false,
        // the view is built against root's layout params but is not added to root.
        return ViewDataBinding.inflateInternal(inflater, PayLayoutIds.coin_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
