/*
 * Binding for the party level-up layout: an icon, level, experience and reward texts and an avatar
 * image, plus a click listener and a title string set through abstract setters. No getters are
 * declared, so the bound values can be read only by subclasses through the protected fields.
 * inflate creates the layout and returns this binding.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class PartyLevelUpBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final CommonSimpleDraweeView avatarImage;

    @NonNull
    public final TextView expText;

    @NonNull
    public final TextView rewardText;

    /**
     * Protected and without getters; null until the subclass setter stores a value.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected String mTitle;

    protected PartyLevelUpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
            TextView levelText, CommonSimpleDraweeView avatarImage, TextView expText, TextView rewardText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.levelText = levelText;
        this.avatarImage = avatarImage;
        this.expText = expText;
        this.rewardText = rewardText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setTitle(@Nullable String title);

    @NonNull
    public static PartyLevelUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartyLevelUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<PartyLevelUpBinding>inflateInternal(inflater, LayoutIds5.layout_party_level_up, root,
                attachToRoot, component);
    }
}
