/*
 * Binds an About page of the app settings. It exposes an avatar, name and version text and two
 * ConstraintLayouts, and holds a title, two click listeners and an UpdateViewModel as bindable
 * state. Inflation always passes a null parent, which suits a view handed to setContentView. The
 * setters for the listeners and the view model are abstract, and only the view model has a getter
 * here.
 */
package com.netease.bae.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.setting.vm.UpdateViewModel;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutRes5;

public abstract class ActivityMineAppSettingAboutBinding extends ViewDataBinding {
    @NonNull
    public final CommonSimpleDraweeView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout aboutLayout;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @Bindable
    protected String mTitle;

    @Bindable
    protected View.OnClickListener mPrimaryClickListener;

    @Bindable
    protected View.OnClickListener mSecondaryClickListener;

    /**
     * The getter below returns this field as it stands, so it stays null until a value is
     * assigned.
     */
    @Bindable
    protected UpdateViewModel mSettingViewModel;

    protected ActivityMineAppSettingAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonSimpleDraweeView avatarView, TextView nameText, ConstraintLayout aboutLayout, TextView versionText,
            ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.aboutLayout = aboutLayout;
        this.versionText = versionText;
        this.contentLayout = contentLayout;
    }

    public abstract void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener);

    public abstract void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener);

    public abstract void setSettingViewModel(@Nullable UpdateViewModel settingViewModel);

    @Nullable
    public UpdateViewModel getSettingViewModel() {
        return mSettingViewModel;
    }

    @NonNull
    public static ActivityMineAppSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless the app set one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMineAppSettingAboutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the root view gets layout params only when a
        // window or container adds it.
        return ViewDataBinding.inflateInternal(inflater, LayoutRes5.activity_mine_app_setting_about, null, false, component);
    }
}
