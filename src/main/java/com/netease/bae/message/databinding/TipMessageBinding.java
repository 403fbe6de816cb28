/*
 * Holds a content and a subtitle text view for a tip message, plus a bindable TipMessage.
 * getTipMessage returns whatever the concrete binding's setTipMessage last stored.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.message.TipMessage;

public abstract class TipMessageBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Null until setTipMessage is called.
     */
    @Bindable
    protected TipMessage mTipMessage;

    /**
     * Stores both text views exactly as given.
     */
    protected TipMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView contentText, @NonNull TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.subtitleText = subtitleText;
    }

    @Nullable
    public TipMessage getTipMessage() {
      return mTipMessage;
    }

    public abstract void setTipMessage(@Nullable TipMessage tipMessage);
}
