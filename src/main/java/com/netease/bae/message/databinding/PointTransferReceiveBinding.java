/*
 * Binds a point transfer receive layout, made of a receive button, a divider line, a status text
 * and a time text, to a PointTransferAttachment and its PointTransferMessage. Callers create an
 * instance through inflate, which builds the layout unattached. Data then goes in through the two
 * abstract setters. Both getters return the stored fields, which stay null until a subclass
 * assigns them.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.impl.attachment.PointTransferAttachment;
import com.netease.bae.message.impl.message.PointTransferMessage;

import unnamed.LayoutIds2;

public abstract class PointTransferReceiveBinding extends ViewDataBinding {
    @NonNull
    public final BaeNormalBtn btnReceivePoint;
    /**
     * Typed only as View because the constructor receives it as a plain View.
     */
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView timeView;

    @Bindable
    protected PointTransferAttachment attachment;
    @Bindable
    protected PointTransferMessage message;

    /**
     * Two TextView arguments, tvStatus and timeView, sit next to each other, so swapping them
     * compiles but shows status and time in each other's places.
     */
    protected PointTransferReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BaeNormalBtn btnReceivePoint, View line, TextView tvStatus, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReceivePoint = btnReceivePoint;
        this.line = line;
        this.tvStatus = tvStatus;
        this.timeView = timeView;
    }

    @Nullable
    public PointTransferAttachment getAttachment() {
        return attachment;
    }

    public abstract void setAttachment(@Nullable PointTransferAttachment attachment);

    @Nullable
    public PointTransferMessage getMessage() {
        return message;
    }

    public abstract void setMessage(@Nullable PointTransferMessage message);

    /**
     * Supplies DataBindingUtil's default binding component and delegates to the overload below.
     */
    @NonNull
    public static PointTransferReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PointTransferReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned binding's root sits
        // in no hierarchy until the caller adds it.
        return ViewDataBinding.<PointTransferReceiveBinding>inflateInternal(inflater, LayoutIds2.layout_point_transfer_receive, null, false, bindingComponent);
    }
}
