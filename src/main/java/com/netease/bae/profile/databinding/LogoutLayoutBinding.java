/*
 * Exposes the logout row's single button as a final field; with no binding variables, callers
 * attach click handling to logoutButton themselves.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;

/**
 * Binding of layout_login_out: the settings list's logout row, one button.
 */
public abstract class LogoutLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BaeNormalBtn logoutButton;

    /**
     * Stores only the button beyond the ViewDataBinding arguments.
     */
    protected LogoutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BaeNormalBtn logoutButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoutButton = logoutButton;
    }
}
