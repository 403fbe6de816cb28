/*
 * Holds the views of a person action area: avatar, badge and action icons, a divider and a
 * BaeNormalBtn. It also holds a PrivacyRoomEntryViewModel as bindable state.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.profile.person.vm.PrivacyRoomEntryViewModel;

public abstract class ProfilePersonActionBinding extends ViewDataBinding {
    /**
     * This field is declared before the view fields, but the constructor does not set it; it stays
     * null until a value is assigned.
     */
    @Bindable
    protected PrivacyRoomEntryViewModel mPersonViewModel;

    @NonNull
    public final ImageView avatarIcon;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final BaeNormalBtn actionButton;

    protected ProfilePersonActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarIcon, ImageView badgeIcon, View dividerView, ImageView actionIcon,
            BaeNormalBtn actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIcon = avatarIcon;
        this.badgeIcon = badgeIcon;
        this.dividerView = dividerView;
        this.actionIcon = actionIcon;
        this.actionButton = actionButton;
    }

    /**
     * Abstract; getPersonViewModel returns the field directly, so it sees only what the subclass's
     * setter stored.
     */
    public abstract void setPersonViewModel(@Nullable PrivacyRoomEntryViewModel personViewModel);

    @Nullable
    public PrivacyRoomEntryViewModel getPersonViewModel() {
        return mPersonViewModel;
    }
}
