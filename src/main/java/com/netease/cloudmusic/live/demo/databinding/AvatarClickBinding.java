/*
 * Holds an avatar view and two bindable slots, a member model and a click listener, for a
 * data-binding layout; a subclass implements the abstract setters that take new values.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

import unnamed.LiveRoomViewModel;

public abstract class AvatarClickBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImage avatar;

    @Bindable
    protected LiveRoomViewModel mMember;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected AvatarClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarImage avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        // The avatar reference is fixed once here, after super has stored the root and set up
        // local field tracking.
        this.avatar = avatar;
    }

    public abstract void setMember(@Nullable LiveRoomViewModel member);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
