/*
 * Holds the two views of the tip bubble as final fields with no binding variables, so callers set
 * the icon and text on the views directly.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_invite_bind_phone_entry: the bind-phone tip bubble with its icon and text.
 */
public abstract class InviteBindPhoneBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView inviteBindPhoneTipsIcon;

    @NonNull
    public final AppCompatTextView tipsText;

    /**
     * The first three arguments go to ViewDataBinding as they are, and the two views are stored in
     * final fields that are never replaced.
     */
    protected InviteBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView inviteBindPhoneTipsIcon, AppCompatTextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteBindPhoneTipsIcon = inviteBindPhoneTipsIcon;
        this.tipsText = tipsText;
    }
}
