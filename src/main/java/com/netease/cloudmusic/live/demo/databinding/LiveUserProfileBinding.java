/*
 * Binds a user profile layout to a profile, a dress-up, a nickname, a subtitle, a team message and
 * a click listener. The layout holds an avatar with frame and badge, a cover, a dress-up view,
 * family, noble and user level views, a level text, an icon and a sideways tag row. Each of those
 * six values has an abstract setter and a getter that returns the stored field. Views are final
 * and fixed once in the constructor.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class LiveUserProfileBinding extends ViewDataBinding {

    @Bindable
    protected Profile mProfile;

    @Bindable
    protected Dressup mDressup;

    /**
     * The nickname is held apart from mProfile, so the two can differ.
     */
    @Bindable
    protected String mNickname;

    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected TeamMessage mTeamMessage;

    @Bindable
    protected String mSubtitle;

    @Bindable
    protected Boolean mFollowed;

    @NonNull
    public final TextView title;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final SimpleDraweeView badge;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FamilyTagView familyTag;

    @NonNull
    public final SimpleDraweeView frame;

    @NonNull
    public final CommonSimpleDraweeView dressView;

    @NonNull
    public final View newBubbleView;

    @NonNull
    public final ImageView icon;

    /**
     * Here level is a TextView, while the card binding holds an ImageView under that name.
     */
    @NonNull
    public final TextView level;

    @NonNull
    public final NobleLevelView nobleLevel;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final SimpleDraweeView cover;

    /**
     * Scrolls sideways so that a tag row wider than the screen stays reachable.
     */
    @NonNull
    public final HorizontalScrollView tagScroll;

    @NonNull
    public final UserLevelView userLevel;

    /**
     * Each parameter maps to the field of the same name. The SimpleDraweeView parameters badge,
     * frame and cover share a type, so a swapped order would compile and bind the wrong views.
     */
    protected LiveUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, AvatarImage avatar, SimpleDraweeView badge,
            ConstraintLayout container, FamilyTagView familyTag, SimpleDraweeView frame,
            CommonSimpleDraweeView dressView, View newBubbleView, ImageView icon, TextView level,
            NobleLevelView nobleLevel, FrameLayout layout, SimpleDraweeView cover,
            HorizontalScrollView tagScroll, UserLevelView userLevel) {
        // Must precede the field assignments; it keeps the root and sets up tracking for
        // _localFieldCount observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.avatar = avatar;
        this.badge = badge;
        this.container = container;
        this.familyTag = familyTag;
        this.frame = frame;
        this.dressView = dressView;
        this.newBubbleView = newBubbleView;
        this.icon = icon;
        this.level = level;
        this.nobleLevel = nobleLevel;
        this.layout = layout;
        this.cover = cover;
        this.tagScroll = tagScroll;
        this.userLevel = userLevel;
    }

    /**
     * Abstract and nullable; a subclass defines how each value reaches the views.
     */
    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setDressup(@Nullable Dressup dressup);

    public abstract void setTeamMessage(@Nullable TeamMessage teamMessage);

    public abstract void setProfile(@Nullable Profile profile);

    public abstract void setNickname(@Nullable String nickname);

    @Nullable
    public String getSubtitle() {
        // Each getter returns its field directly, null until it is assigned.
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
