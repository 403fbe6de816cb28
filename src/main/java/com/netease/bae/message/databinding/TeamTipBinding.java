/*
 * Binds a left and a right TextView to one TeamTipMessage through a single abstract setter. There
 * is no getter and no inflate method here.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import team.message.TeamTipMessage;

public abstract class TeamTipBinding extends ViewDataBinding {

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @Bindable
    protected TeamTipMessage mMessage;

    protected TeamTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView leftText, @NonNull TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public abstract void setMessage(@Nullable TeamTipMessage message);
}
