package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.UserLevelView;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserRelation;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class MineProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AvatarImage avatar;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final ConstraintLayout nameLayout;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView fansText;
    @NonNull
    public final ConstraintLayout followLayout;
    @NonNull
    public final TextView chatText;
    @NonNull
    public final ConstraintLayout chatLayout;
    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final CommonSimpleDraweeView backgroundImage;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View middleDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final NobleLevelView nobleView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView introText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView signText;
    @NonNull
    public final UserLevelView userLevelView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * The variables below are written only through the abstract setters, and every setter accepts
     * null. The concrete binding therefore has to render an absent profile, relation or listener.
     */
    @Bindable
    protected Profile profile;
    @Bindable
    protected View.OnClickListener avatarClicker;
    @Bindable
    protected View.OnClickListener nameClicker;
    @Bindable
    protected View.OnClickListener followClicker;
    @Bindable
    protected View.OnClickListener chatClicker;
    @Bindable
    protected UserRelation relation;

    /**
     * Parameters are positional, and many share the type TextView or ConstraintLayout. Swapping
     * two of them in a call still compiles but wires the wrong view to a field, so keep the order
     * in step with the concrete subclass.
     */
    protected MineProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarImage avatar, ImageView genderIcon, TextView ageText, ConstraintLayout nameLayout
        , TextView followText, TextView fansText, ConstraintLayout followLayout, TextView chatText
        , ConstraintLayout chatLayout, FrameLayout avatarFrame, CommonSimpleDraweeView backgroundImage
        , View topDivider, View middleDivider, View bottomDivider, TextView levelText
        , NobleLevelView nobleView, Guideline guideline, TextView introText, TextView tagText
        , TextView locationText, TextView signText, UserLevelView userLevelView
        , ConstraintLayout contentLayout, TextView countText, TextView titleText
        , TextView subtitleText) {
        // The local field count goes to ViewDataBinding, which sizes its table of observed fields
        // with it. It has to agree with the fields the concrete binding registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.genderIcon = genderIcon;
        this.ageText = ageText;
        this.nameLayout = nameLayout;
        this.followText = followText;
        this.fansText = fansText;
        this.followLayout = followLayout;
        this.chatText = chatText;
        this.chatLayout = chatLayout;
        this.avatarFrame = avatarFrame;
        this.backgroundImage = backgroundImage;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.levelText = levelText;
        this.nobleView = nobleView;
        this.guideline = guideline;
        this.introText = introText;
        this.tagText = tagText;
        this.locationText = locationText;
        this.signText = signText;
        this.userLevelView = userLevelView;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setProfile(@Nullable Profile profile);

    public abstract void setAvatarClicker(@Nullable View.OnClickListener avatarClicker);

    public abstract void setNameClicker(@Nullable View.OnClickListener nameClicker);

    public abstract void setFollowClicker(@Nullable View.OnClickListener followClicker);

    public abstract void setChatClicker(@Nullable View.OnClickListener chatClicker);

    public abstract void setRelation(@Nullable UserRelation relation);

    @Nullable
    public Profile getProfile() {
        return profile;
    }

    @Nullable
    public View.OnClickListener getAvatarClicker() {
        return avatarClicker;
    }

    @Nullable
    public View.OnClickListener getNameClicker() {
        return nameClicker;
    }

    @Nullable
    public View.OnClickListener getFollowClicker() {
        return followClicker;
    }

    @Nullable
    public View.OnClickListener getChatClicker() {
        return chatClicker;
    }

    @Nullable
    public UserRelation getRelation() {
        return relation;
    }
}
