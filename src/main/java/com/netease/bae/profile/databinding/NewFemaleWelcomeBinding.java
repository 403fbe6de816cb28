/*
 * Holds the welcome card's views as final fields with no binding variables, so the caller fills
 * the title, the subtitle and each of the three avatars directly.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;

/**
 * Binding for layout_new_female_welcome: the floating welcome card with its title, the subtitle
 * that tells the visitor count and three visitor avatars.
 */
public abstract class NewFemaleWelcomeBinding extends ViewDataBinding {
    /**
     * The three avatars are separate fields rather than a list, so code that fills them has to
     * pick each one by name.
     */
    @NonNull
    public final AvatarImage avatarOne;

    @NonNull
    public final AvatarImage avatarTwo;

    @NonNull
    public final AvatarImage avatarThree;

    @NonNull
    public final ConstraintLayout avatarGroup;

    @NonNull
    public final TopBarFloatingFrameLayout floatingRoot;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * After the three ViewDataBinding arguments come the seven views in the order avatarOne,
     * avatarTwo, avatarThree, avatarGroup, floatingRoot, subTitle, title. Each is stored in the
     * field of the same name; the three avatars share a type, so a swap among them would still
     * compile.
     */
    protected NewFemaleWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarImage avatarOne, AvatarImage avatarTwo, AvatarImage avatarThree,
            ConstraintLayout avatarGroup, TopBarFloatingFrameLayout floatingRoot, TextView subTitle,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.avatarThree = avatarThree;
        this.avatarGroup = avatarGroup;
        this.floatingRoot = floatingRoot;
        this.subTitle = subTitle;
        this.title = title;
    }
}
