/*
 * Binds a notification-and-vibration settings screen. Two rows each have a title and a
 * SwitchCompat, and two nullable Boolean bindable flags hold their states. getChecked reads the
 * same field as getVibrationEnabled, so both names return one value. setVibrationEnabled and
 * setChecked are both abstract, so which field each one writes depends on the concrete subclass.
 * The screen is inflated with no parent, like an activity content view.
 */
package com.netease.bae.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutRes5;

public abstract class ActivityMineAppSettingNotificationVibrationBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout vibrationRow;

    @NonNull
    public final ConstraintLayout notificationRow;

    @NonNull
    public final SwitchCompat vibrationSwitch;

    @NonNull
    public final TextView vibrationTitle;

    @NonNull
    public final SwitchCompat notificationSwitch;

    @NonNull
    public final TextView notificationTitle;

    /**
     * A boxed Boolean has three states: true, false, and null before any value is set. Code that
     * unboxes it, for example to call setChecked on a switch, must handle null or it throws a
     * NullPointerException.
     */
    @Bindable
    protected Boolean mVibrationEnabled;

    /**
     * Like mVibrationEnabled, this is null until assigned. getNotificationEnabled returns it
     * unchanged.
     */
    @Bindable
    protected Boolean mNotificationEnabled;

    protected ActivityMineAppSettingNotificationVibrationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout vibrationRow, ConstraintLayout notificationRow,
            SwitchCompat vibrationSwitch, TextView vibrationTitle, SwitchCompat notificationSwitch,
            TextView notificationTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vibrationRow = vibrationRow;
        this.notificationRow = notificationRow;
        this.vibrationSwitch = vibrationSwitch;
        this.vibrationTitle = vibrationTitle;
        this.notificationSwitch = notificationSwitch;
        this.notificationTitle = notificationTitle;
    }

    @Nullable
    public Boolean getVibrationEnabled() {
        return mVibrationEnabled;
    }

    @Nullable
    public Boolean getNotificationEnabled() {
        return mNotificationEnabled;
    }

    public abstract void setVibrationEnabled(@Nullable Boolean vibrationEnabled);

    /**
     * This setter sits beside setVibrationEnabled. Calling both with different values leaves the
     * vibration state up to the subclass.
     */
    public abstract void setChecked(@Nullable Boolean checked);

    /**
     * checked is the name callers use for the vibration value.
     */
    @Nullable
    public Boolean getChecked() {
        return mVibrationEnabled;
    }

    /**
     * The notification flag has only this one setter name, unlike vibration.
     */
    public abstract void setNotificationEnabled(@Nullable Boolean notificationEnabled);

    @NonNull
    public static ActivityMineAppSettingNotificationVibrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless the app set one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMineAppSettingNotificationVibrationBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and not attached, so the caller must add the root
        // view, for example with setContentView.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes5.activity_mine_app_setting_notification_vibration, null, false, component);
    }
}
