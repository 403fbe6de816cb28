/*
 * Holds the views of a profile user-info header and three bindable values. The views include age,
 * description, follow and fans texts, gender and badge icons, avatar and cover images, family tag,
 * noble and user level views, a tags LinearLayout, info and footer layouts and a divider. The
 * values are a user name, a VIP flag and a click listener. All three setters are abstract and no
 * getters are declared, so callers keep their own copies of these values.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class ProfileUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView ageText;

    @NonNull
    public final ImageView genderIcon;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final FamilyTagView familyTag;

    @NonNull
    public final CommonSimpleDraweeView avatarView;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final CommonSimpleDraweeView coverView;

    @NonNull
    public final TextView descText;

    /**
     * NobleLevelView and UserLevelView are custom views; their level content is set through their
     * own methods, not through this binding.
     */
    @NonNull
    public final NobleLevelView nobleLevel;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final UserLevelView userLevel;

    @Bindable
    protected String mUserName;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean mVipFlag;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The fifteen view parameters are assigned to fields of the same names in the same order. Two
     * pairs share types, avatarView and coverView, and infoLayout and footerLayout, so a swapped
     * argument would compile but point a field at the wrong view.
     */
    protected ProfileUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ageText,
            ImageView genderIcon, LinearLayout tagsLayout, FamilyTagView familyTag, CommonSimpleDraweeView avatarView,
            ImageView badgeIcon, ConstraintLayout infoLayout, CommonSimpleDraweeView coverView, TextView descText,
            NobleLevelView nobleLevel, View dividerView, ConstraintLayout footerLayout, TextView followText,
            TextView fansText, UserLevelView userLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageText = ageText;
        this.genderIcon = genderIcon;
        this.tagsLayout = tagsLayout;
        this.familyTag = familyTag;
        this.avatarView = avatarView;
        this.badgeIcon = badgeIcon;
        this.infoLayout = infoLayout;
        this.coverView = coverView;
        this.descText = descText;
        this.nobleLevel = nobleLevel;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.followText = followText;
        this.fansText = fansText;
        this.userLevel = userLevel;
    }

    /**
     * The three setters are declared in a different order than their fields; the order here has no
     * effect on binding.
     */
    public abstract void setVipFlag(@Nullable Boolean vipFlag);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setUserName(@Nullable String userName);
}
