/*
 * Holds the views of a profile action bar: a left and a right icon, a divider and a confirm
 * button. It has no bindable state, so callers set listeners and content on these fields directly.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

public abstract class ProfileActionBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final BaeNormalBtn confirmButton;

    /**
     * There is no inflate or bind factory here, so an instance is built only through a subclass
     * constructor that supplies the resolved views.
     */
    protected ProfileActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon,
            ImageView rightIcon, View divider, BaeNormalBtn confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.confirmButton = confirmButton;
    }
}
