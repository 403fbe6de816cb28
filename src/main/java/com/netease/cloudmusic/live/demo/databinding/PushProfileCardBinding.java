/*
 * Binding for a profile card shown in a push, with a background image, avatar, status icon and
 * root layout. A privacy profile, a click listener and a subtitle are set through abstract
 * setters. The bound values are kept in protected fields without getters and stay null until a
 * subclass stores them.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.PrivacyProfileInPush;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class PushProfileCardBinding extends ViewDataBinding {

    @NonNull
    public final CommonSimpleDraweeView backgroundImage;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    protected PrivacyProfileInPush mPrivacyProfile;

    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected String mSubtitle;

    /**
     * Assigns the four views once; they are final.
     */
    protected PushProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonSimpleDraweeView backgroundImage, AvatarImage avatar, AppCompatImageView statusIcon,
            ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.avatar = avatar;
        this.statusIcon = statusIcon;
        this.rootLayout = rootLayout;
    }

    public abstract void setPrivacyProfile(@Nullable PrivacyProfileInPush privacyProfile);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setSubtitle(@Nullable String subtitle);
}
