/*
 * Keeps the radio button, icon and name text of one channel row, and takes the row's Channel and
 * click listener through two abstract setters. Neither variable has a getter, so callers keep
 * their own reference to what they set.
 */
package com.netease.bae.pay.impl.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.pay.impl.meta.Channel;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binding for a payment channel row with a radio button: icon, name and whether it is selected.
 */
public abstract class PayChannelItemBinding extends ViewDataBinding {
    /**
     * The Channel whose data the row shows; it is protected, so outside code changes it only
     * through setChannel.
     */
    @Bindable
    protected Channel channel;

    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final CommonSimpleDraweeView iconView;

    @NonNull
    public final TextView nameText;

    /**
     * Passes the first three arguments to ViewDataBinding unchanged and keeps the three views as
     * final fields.
     */
    protected PayChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton radioButton, CommonSimpleDraweeView iconView, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.iconView = iconView;
        this.nameText = nameText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setChannel(@Nullable Channel channel);
}
