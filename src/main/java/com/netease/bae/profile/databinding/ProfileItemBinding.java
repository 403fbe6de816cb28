/*
 * Binds a profile item with title and subtitle texts, an icon, and an included layout reached as
 * its own nested binding. It holds a click listener and a selected flag as bindable state, each
 * with an abstract setter and a plain getter.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconView;

    /**
     * Typed as InviteBindPhoneBinding, so the included layout's views are reached through
     * titleBar's own fields.
     */
    @NonNull
    public final InviteBindPhoneBinding titleBar;

    @NonNull
    public final TextView subtitleText;

    /**
     * These fields have no m prefix, so the setter parameters share their names. An overriding
     * setter body must write this.clickListener or this.selected, or the assignment only changes
     * the parameter.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * A boxed Boolean that is null until set. Unboxing getSelected without a null check throws a
     * NullPointerException.
     */
    @Bindable
    protected Boolean selected;

    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
            ImageView iconView, InviteBindPhoneBinding titleBar, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.titleBar = titleBar;
        this.subtitleText = subtitleText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Boolean getSelected() {
        return selected;
    }
}
