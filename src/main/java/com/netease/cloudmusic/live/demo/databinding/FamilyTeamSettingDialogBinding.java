/*
 * Binds the views of a dialog layout (a title, three row containers, a warning text, an icon and a
 * cancel text) and carries two bindable variables, a Boolean visibility flag and a click listener.
 * Callers get an instance through inflate, which inflates the resource
 * LayoutIds5.family_team_setting_dialog. They then supply the variables through the abstract
 * setters, while the getters just return the protected fields.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

public abstract class FamilyTeamSettingDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout membersRow;
    @NonNull
    public final LinearLayout inviteRow;
    @NonNull
    public final LinearLayout settingsRow;
    @NonNull
    public final TextView dangerText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView cancelText;
    /**
     * Boxed Boolean, so it can be null as well as true or false; getVisible returns null until a
     * value has been assigned.
     */
    @Bindable
    protected Boolean visible;
    @Bindable
    protected View.OnClickListener clickListener;

    protected FamilyTeamSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, LinearLayout membersRow, LinearLayout inviteRow, LinearLayout settingsRow,
        TextView dangerText, ImageView iconView, TextView cancelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.membersRow = membersRow;
        this.inviteRow = inviteRow;
        this.settingsRow = settingsRow;
        this.dangerText = dangerText;
        this.iconView = iconView;
        this.cancelText = cancelText;
    }

    @NonNull
    public static FamilyTeamSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default binding component from DataBindingUtil; a specific
        // component can only be passed through the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FamilyTeamSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the resource maps to this binding class, and another binding type
        // throws ClassCastException here. With attachToRoot true and a non-null root, the inflated
        // view is added to root; otherwise root, if given, only supplies layout parameters.
        return (FamilyTeamSettingDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds5.family_team_setting_dialog, root, attachToRoot, component);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public Boolean getVisible() {
        return visible;
    }
}
