/*
 * Holds the views of a profile card: name text, time text, avatar and a content ConstraintLayout.
 * It has no bindable variables, so callers fill these views directly.
 */
package com.netease.bae.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class ProfileCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final CommonSimpleDraweeView avatarView;

    /**
     * Two parameters are TextViews, so the order a subclass passes them in decides which one
     * becomes nameText and which becomes timeText.
     */
    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText,
            ConstraintLayout contentLayout, TextView timeText, CommonSimpleDraweeView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.timeText = timeText;
        this.avatarView = avatarView;
    }
}
