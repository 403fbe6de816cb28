/*
 * Holds the logo and name views of a pay-channel row and declares two bindable slots, a Channel
 * and a click listener, with no setters, getters or inflate factory of its own.
 */
package com.netease.bae.pay.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.pay.impl.meta.Channel;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class ChannelPayItemBinding extends ViewDataBinding {
    @Bindable
    protected Channel mChannel;

    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final CommonSimpleDraweeView logoView;

    @NonNull
    public final TextView nameText;

    /**
     * The views arrive already resolved from the row layout. The superclass receives the binding
     * component, root view and count of observed local fields before the view references are
     * stored in the final fields.
     */
    protected ChannelPayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonSimpleDraweeView logoView, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.nameText = nameText;
    }
}
