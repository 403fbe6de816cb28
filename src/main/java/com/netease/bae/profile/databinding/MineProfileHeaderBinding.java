/*
 * Holds typed references to 26 views of a profile header, among them the avatar, nickname, level
 * badges and the follower, following, friend and visitor counts, together with six bindable
 * variables: a Profile, a UserRelation and four click listeners. A subclass passes the inflated
 * views into the protected constructor, which stores each one in the final field of the same name,
 * and it also supplies the six abstract setters. Callers set the variables through those setters
 * and read them back through the getters, which only return the protected fields.
 */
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

/**
 * Abstract so that the work behind the six setters lives in a concrete subclass; the view fields
 * are public and final, so code holding this binding reaches each view directly and can never
 * replace it.
 */
public abstract class MineProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AvatarImage avatar;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final TextView followers;
    @NonNull
    public final ConstraintLayout followingLayout;
    @NonNull
    public final TextView followCountView;
    @NonNull
    public final TextView following;
    @NonNull
    public final ConstraintLayout friendsLayout;
    @NonNull
    public final TextView friendCountView;
    @NonNull
    public final ConstraintLayout followLayout;
    @NonNull
    public final FrameLayout avatarLayout;
    @NonNull
    public final CommonSimpleDraweeView headerBackgroundImg;
    /**
     * These three are typed only as View, so callers can change their visibility or layout params
     * but need a cast for anything more specific; nothing in this class reads them.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final TextView nicknameView;
    @NonNull
    public final NobleLevelView nobleLevelView;
    /**
     * Being a ConstraintLayout Guideline, its position can be changed at run time through the
     * guideline setters; nothing in this class does so.
     */
    @NonNull
    public final Guideline statusBarGuide;
    @NonNull
    public final TextView tvFriends;
    @NonNull
    public final TextView viewCountView;
    @NonNull
    public final TextView newFansView;
    @NonNull
    public final TextView userNo;
    @NonNull
    public final UserLevelView userLevelView;
    @NonNull
    public final ConstraintLayout followersLayout;
    @NonNull
    public final TextView fansCountView;
    @NonNull
    public final TextView visitorsView;
    @NonNull
    public final TextView visitorsTitle;
    @Bindable
    protected Profile mProfile;
    @Bindable
    protected View.OnClickListener mAvatarClicker;
    @Bindable
    protected View.OnClickListener mNameClicker;
    @Bindable
    protected View.OnClickListener mFollowClicker;
    @Bindable
    protected View.OnClickListener mChatClicker;
    /**
     * Held as its own variable, separate from mProfile and with its own setter and getter, so
     * either one can be replaced without the other.
     */
    @Bindable
    protected UserRelation mRelation;

    /**
     * _bindingComponent, _root and _localFieldCount pass unchanged to ViewDataBinding. The 26 view
     * arguments must come in exactly this order because each is stored straight into the field of
     * the same name, and many share the TextView type, so two swapped arguments would still
     * compile and wire the wrong view.
     */
    protected MineProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarImage avatar, ImageView genderIcon, TextView followers, ConstraintLayout followingLayout
        , TextView followCountView, TextView following, ConstraintLayout friendsLayout, TextView friendCountView
        , ConstraintLayout followLayout, FrameLayout avatarLayout, CommonSimpleDraweeView headerBackgroundImg
        , View line1, View line2, View line3, TextView nicknameView
        , NobleLevelView nobleLevelView, Guideline statusBarGuide, TextView tvFriends, TextView viewCountView
        , TextView newFansView, TextView userNo, UserLevelView userLevelView
        , ConstraintLayout followersLayout, TextView fansCountView, TextView visitorsView
        , TextView visitorsTitle) {
        // The base constructor runs first, as Java requires, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.genderIcon = genderIcon;
        this.followers = followers;
        this.followingLayout = followingLayout;
        this.followCountView = followCountView;
        this.following = following;
        this.friendsLayout = friendsLayout;
        this.friendCountView = friendCountView;
        this.followLayout = followLayout;
        this.avatarLayout = avatarLayout;
        this.headerBackgroundImg = headerBackgroundImg;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.nicknameView = nicknameView;
        this.nobleLevelView = nobleLevelView;
        this.statusBarGuide = statusBarGuide;
        this.tvFriends = tvFriends;
        this.viewCountView = viewCountView;
        this.newFansView = newFansView;
        this.userNo = userNo;
        this.userLevelView = userLevelView;
        this.followersLayout = followersLayout;
        this.fansCountView = fansCountView;
        this.visitorsView = visitorsView;
        this.visitorsTitle = visitorsTitle;
    }

    /**
     * None of the six setters is implemented here; the subclass decides how a new value reaches
     * the views, and null is accepted for each.
     */
    public abstract void setProfile(@Nullable Profile profile);

    public abstract void setAvatarClicker(@Nullable View.OnClickListener avatarClicker);

    public abstract void setNameClicker(@Nullable View.OnClickListener nameClicker);

    public abstract void setFollowClicker(@Nullable View.OnClickListener followClicker);

    public abstract void setChatClicker(@Nullable View.OnClickListener chatClicker);

    public abstract void setRelation(@Nullable UserRelation relation);

    /**
     * Each getter returns its field as it currently stands, so until something has assigned that
     * field it returns null.
     */
    @Nullable
    public Profile getProfile() {
        return mProfile;
    }

    @Nullable
    public View.OnClickListener getAvatarClicker() {
        return mAvatarClicker;
    }

    @Nullable
    public View.OnClickListener getNameClicker() {
        return mNameClicker;
    }

    @Nullable
    public View.OnClickListener getFollowClicker() {
        return mFollowClicker;
    }

    @Nullable
    public View.OnClickListener getChatClicker() {
        return mChatClicker;
    }

    @Nullable
    public UserRelation getRelation() {
        return mRelation;
    }
}
