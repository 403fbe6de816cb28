/*
 * Binds a user card layout to six bindable values: a profile, a dress-up, a nickname, a subtitle,
 * a team message and a click listener. The layout holds an avatar with frame and badge, a cover, a
 * dress-up view, family, noble and user level views, a sideways-scrolling tag row and a progress
 * bar. Each of the six values has an abstract setter and a getter that returns the stored field.
 * The views are final and are set once by the constructor, which takes every view in a fixed
 * order.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.dress.Dressup;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import team.meta.TeamMessage;

public abstract class LiveUserCardBinding extends ViewDataBinding {

    /**
     * Dress-up data, kept apart from mProfile and read back by getDressup.
     */
    @Bindable
    protected Dressup mDressup;

    @Bindable
    protected Profile mProfile;

    @Bindable
    protected String mNickname;

    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final TextView title;

    /**
     * Team message for the card; it is null until assigned.
     */
    @Bindable
    protected TeamMessage mTeamMessage;

    @Bindable
    protected String mSubtitle;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final SimpleDraweeView badge;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final SimpleDraweeView frame;

    /**
     * A layout helper that positions dependent views from the views it references and draws
     * nothing.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final FamilyTagView familyTag;

    @NonNull
    public final SimpleDraweeView avatarFrame;

    @NonNull
    public final CommonSimpleDraweeView dressView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final View newBubbleView;

    @NonNull
    public final ImageView level;

    @NonNull
    public final TextView label;

    @NonNull
    public final NobleLevelView nobleLevel;

    @NonNull
    public final FrameLayout frameEnd;

    @NonNull
    public final SimpleDraweeView cover;

    /**
     * The tag row scrolls sideways, so tags wider than the card stay reachable.
     */
    @NonNull
    public final HorizontalScrollView tagScroll;

    @NonNull
    public final UserLevelView userLevel;

    /**
     * Parameters arrive in the order the fields are assigned below. Swapping two of one type, such
     * as the SimpleDraweeView ones, would still compile but would wire the wrong views.
     */
    protected LiveUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, AvatarImage avatar, SimpleDraweeView badge,
            ConstraintLayout container, ConstraintLayout innerLayout, SimpleDraweeView frame,
            Barrier barrier, FamilyTagView familyTag, SimpleDraweeView avatarFrame,
            CommonSimpleDraweeView dressView, ProgressBar progress, ImageView icon,
            FrameLayout frameLayout, View newBubbleView, ImageView level, TextView label,
            NobleLevelView nobleLevel, FrameLayout frameEnd, SimpleDraweeView cover,
            HorizontalScrollView tagScroll, UserLevelView userLevel) {
        // Called first, so the base class holds the root view and local field tracking before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.avatar = avatar;
        this.badge = badge;
        this.container = container;
        this.innerLayout = innerLayout;
        this.frame = frame;
        this.barrier = barrier;
        this.familyTag = familyTag;
        this.avatarFrame = avatarFrame;
        this.dressView = dressView;
        this.progress = progress;
        this.icon = icon;
        this.frameLayout = frameLayout;
        this.newBubbleView = newBubbleView;
        this.level = level;
        this.label = label;
        this.nobleLevel = nobleLevel;
        this.frameEnd = frameEnd;
        this.cover = cover;
        this.tagScroll = tagScroll;
        this.userLevel = userLevel;
    }

    /**
     * The setters are abstract and accept null; the subclass decides how each value reaches the
     * views.
     */
    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setDressup(@Nullable Dressup dressup);

    public abstract void setTeamMessage(@Nullable TeamMessage teamMessage);

    public abstract void setProfile(@Nullable Profile profile);

    public abstract void setNickname(@Nullable String nickname);

    /**
     * Each getter returns its field as it stands, null until it is assigned.
     */
    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public Dressup getDressup() {
        return mDressup;
    }

    @Nullable
    public TeamMessage getTeamMessage() {
        return mTeamMessage;
    }

    @Nullable
    public Profile getProfile() {
        return mProfile;
    }

    @Nullable
    public String getNickname() {
        return mNickname;
    }
}
