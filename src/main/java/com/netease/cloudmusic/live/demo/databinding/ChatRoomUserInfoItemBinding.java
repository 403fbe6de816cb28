/*
 * Holds the views of the chat-room user info item layout and the values bound to it: a profile, a
 * display name, online and family-member flags, a subtitle and a dress-up. The view fields are
 * fixed once in the constructor. Each bound value is written only through the abstract setters
 * that a subclass implements, and the getters return whatever was last stored, or null before any
 * set. inflate creates the layout and returns its binding.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.dress.Dressup;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

/**
 * Abstract, so that a layout-specific subclass decides how each setter updates the views.
 */
public abstract class ChatRoomUserInfoItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final SimpleDraweeView badgeImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FamilyTagView familyTag;

    @NonNull
    public final SimpleDraweeView frameImage;

    @NonNull
    public final CommonSimpleDraweeView backgroundImage;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final View newBubbleView;

    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final TextView idText;

    @NonNull
    public final NobleLevelView nobleLevel;

    @NonNull
    public final SimpleDraweeView cardImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final UserLevelView userLevel;

    /**
     * All bound fields start null. The boxed Boolean flags can be null as well as true or false,
     * so readers must handle three states.
     */
    @Bindable
    protected Profile mProfile;

    @Bindable
    protected String mDisplayName;

    @Bindable
    protected Boolean mIsOnline;

    @Bindable
    protected String mSubtitle;

    @Bindable
    protected Boolean mIsFamilyMember;

    @Bindable
    protected Dressup mDressup;

    /**
     * Assigns every view reference once. The local field count tells the base class how many
     * observable fields the subclass will track.
     */
    protected ChatRoomUserInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText,
            AvatarImage avatar, SimpleDraweeView badgeImage, ConstraintLayout rootLayout, FamilyTagView familyTag,
            SimpleDraweeView frameImage, CommonSimpleDraweeView backgroundImage, ConstraintLayout infoLayout,
            View newBubbleView, ImageView genderIcon, TextView idText, NobleLevelView nobleLevel, SimpleDraweeView cardImage,
            ConstraintLayout contentLayout, AppCompatImageView closeButton, HorizontalScrollView scrollView,
            Barrier barrier, UserLevelView userLevel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatar = avatar;
        this.badgeImage = badgeImage;
        this.rootLayout = rootLayout;
        this.familyTag = familyTag;
        this.frameImage = frameImage;
        this.backgroundImage = backgroundImage;
        this.infoLayout = infoLayout;
        this.newBubbleView = newBubbleView;
        this.genderIcon = genderIcon;
        this.idText = idText;
        this.nobleLevel = nobleLevel;
        this.cardImage = cardImage;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.scrollView = scrollView;
        this.barrier = barrier;
        this.userLevel = userLevel;
    }

    @Nullable
    public Profile getProfile() {
        return mProfile;
    }

    /**
     * The subclass stores the value and chooses which views to refresh; getProfile just returns
     * the stored field.
     */
    public abstract void setProfile(@Nullable Profile profile);

    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

    public abstract void setDisplayName(@Nullable String displayName);

    /**
     * The matching getter, getOnline, returns mIsOnline.
     */
    public abstract void setOnline(@Nullable Boolean online);

    @Nullable
    public Boolean getOnline() {
        return mIsOnline;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    /**
     * Read back through getFamilyMember, which returns mIsFamilyMember.
     */
    public abstract void setFamilyMember(@Nullable Boolean familyMember);

    @Nullable
    public Boolean getFamilyMember() {
        return mIsFamilyMember;
    }

    @Nullable
    public Dressup getDressup() {
        return mDressup;
    }

    public abstract void setDressup(@Nullable Dressup dressup);

    /**
     * Uses the app-wide default binding component.
     */
    @NonNull
    public static ChatRoomUserInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_chat_room_user_info. With attachToRoot true the view is added to root;
     * otherwise root only supplies layout parameters.
     */
    @Deprecated
    @NonNull
    public static ChatRoomUserInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatRoomUserInfoItemBinding>inflateInternal(inflater, LayoutIds5.item_chat_room_user_info, root,
                attachToRoot, component);
    }
}
