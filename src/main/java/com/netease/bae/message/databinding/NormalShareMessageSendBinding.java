/*
 * Holds the views of the layout_normal_share_message_send layout and a bindable
 * NormalShareMessage. It also offers an inflate that creates the layout without a parent. The
 * getter returns the last message stored, and the concrete binding implements setMessage.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.NormalShareMessage;

import unnamed.LayoutIds2;

public abstract class NormalShareMessageSendBinding extends ViewDataBinding {

    /**
     * Null until setMessage is called, and getMessage returns it unchanged.
     */
    @Bindable
    protected NormalShareMessage mMessage;
    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView shareText;

    /**
     * Stores the container and the two text views exactly as passed.
     */
    protected NormalShareMessageSendBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LinearLayout linearContainer, @NonNull TextView titleText, @NonNull TextView shareText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearContainer = linearContainer;
        this.titleText = titleText;
        this.shareText = shareText;
    }

    @Nullable
    public NormalShareMessage getMessage() {
      return mMessage;
    }

    public abstract void setMessage(@Nullable NormalShareMessage message);

    @NonNull
    public static NormalShareMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NormalShareMessageSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must attach
        // binding.getRoot() itself.
        return ((NormalShareMessageSendBinding) (ViewDataBinding.inflateInternal(inflater, LayoutIds2.layout_normal_share_message_send, null, false, component)));
    }
}
