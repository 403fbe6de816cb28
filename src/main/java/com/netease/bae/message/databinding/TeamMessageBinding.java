/*
 * Holds a title text view and a FrameLayout container, plus a bindable TeamMessage. The
 * constructor only stores the views, and the concrete binding implements setMessage.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import team.meta.TeamMessage;

public abstract class TeamMessageBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout container;

    /**
     * No getter is declared; the value is reached only through the field or the concrete binding.
     */
    @Bindable
    protected TeamMessage mMessage;

    /**
     * Stores both views exactly as given.
     */
    protected TeamMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView titleText, @NonNull FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
    }

    public abstract void setMessage(@Nullable TeamMessage message);
}
