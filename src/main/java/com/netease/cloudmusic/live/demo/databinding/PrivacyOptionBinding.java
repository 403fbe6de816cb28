/*
 * Binding for a room privacy option layout with an icon, a status icon, a title and a subtitle
 * split across left and right areas. It also has three rows, each exposed as its own
 * ItemActionBinding. A click listener and a room privacy view model are set through abstract
 * setters, and a subclass decides how they reach the views; the values sit in protected fields
 * with no getters.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PrivacyOptionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    /**
     * Three separate binding objects, one per nested row; reach each row's views through its
     * binding.
     */
    @NonNull
    public final ItemActionBinding firstItem;

    @NonNull
    public final ItemActionBinding secondItem;

    @NonNull
    public final ItemActionBinding thirdItem;

    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel mPrivacyViewModel;

    /**
     * Assigns each view and nested binding once; all of them are final.
     */
    protected PrivacyOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
            AppCompatImageView statusIcon, TextView titleText, TextView subtitleText, ConstraintLayout leftLayout,
            ConstraintLayout rightLayout, ItemActionBinding firstItem, ItemActionBinding secondItem,
            ItemActionBinding thirdItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setPrivacyViewModel(
            @Nullable com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel privacyViewModel);
}
