/*
 * Binds one TextView to an OfficialVChatMsg through an abstract setter, with no getter and no
 * inflate method. Reading the message back needs the protected field.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.chat.OfficialVChatMsg;

public abstract class OfficialVChatMsgBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    @Bindable
    protected OfficialVChatMsg mMessage;

    protected OfficialVChatMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    public abstract void setMessage(@Nullable OfficialVChatMsg message);
}
