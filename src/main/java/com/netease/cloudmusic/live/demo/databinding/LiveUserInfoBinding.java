/*
 * Binds a user info layout to a single Profile. The layout holds an avatar, a name, an id text,
 * gender and level icons, a family tag, noble and user level views, a gift image and a follow
 * text. The views are final fields set once in the constructor. setProfile, abstract here, is the
 * only way data comes in, and no getter reads the profile back.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class LiveUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView name;

    /**
     * Starts as null, and setProfile accepts null as well, so anything bound to it must cope with
     * a missing profile.
     */
    @Bindable
    protected Profile mProfile;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final Space spacer;

    @NonNull
    public final FamilyTagView familyTag;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView idText;

    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final CommonSimpleDraweeView gift;

    @NonNull
    public final TextView followText;

    @NonNull
    public final NobleLevelView nobleLevel;

    @NonNull
    public final UserLevelView userLevel;

    /**
     * Views arrive in field order; several share a type, TextView or ImageView, so a wrong order
     * would still compile.
     */
    protected LiveUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView name, AvatarImage avatar, Space spacer, FamilyTagView familyTag,
            LinearLayout infoLayout, TextView idText, ImageView genderIcon, ImageView levelIcon,
            CommonSimpleDraweeView gift, TextView followText, NobleLevelView nobleLevel,
            UserLevelView userLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.avatar = avatar;
        this.spacer = spacer;
        this.familyTag = familyTag;
        this.infoLayout = infoLayout;
        this.idText = idText;
        this.genderIcon = genderIcon;
        this.levelIcon = levelIcon;
        this.gift = gift;
        this.followText = followText;
        this.nobleLevel = nobleLevel;
        this.userLevel = userLevel;
    }

    /**
     * Nullable by annotation; the subclass supplies the body.
     */
    public abstract void setProfile(@Nullable Profile profile);
}
