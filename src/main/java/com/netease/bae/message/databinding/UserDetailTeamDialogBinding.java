/*
 * Holds six views of a user detail dialog, an avatar, a divider, a title, a subtitle, an icon and
 * a container. It binds a UserDialogUiState and a click listener through abstract setters. Without
 * getters, the state is pushed in rather than read back. Both inflate methods pass a parent and an
 * attach flag to ViewDataBinding.inflateInternal with LayoutIds2.dialog_user_detail_team.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.userdetail.meta.UserDialogUiState;

import unnamed.LayoutIds2;

public abstract class UserDetailTeamDialogBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout container;

    /**
     * A single UI state object carries the dialog's data, so one setter call can change every view
     * that reads from it.
     */
    @Bindable
    protected UserDialogUiState mUiState;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The two TextViews, title then subtitle, are assigned by position, so swapping them in a
     * subclass call would still compile but show the wrong text.
     */
    protected UserDetailTeamDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarImage avatar, View divider, TextView title, TextView subtitle,
            AppCompatImageView icon, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.container = container;
    }

    public abstract void setUiState(@Nullable UserDialogUiState uiState);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static UserDetailTeamDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which may be null, and keeps the caller's root and
        // attach flag.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserDetailTeamDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the dialog content is added to root. If it is false, root
        // supplies only layout params.
        return ViewDataBinding.<UserDetailTeamDialogBinding>inflateInternal(inflater, LayoutIds2.dialog_user_detail_team, root, attachToRoot, component);
    }
}
