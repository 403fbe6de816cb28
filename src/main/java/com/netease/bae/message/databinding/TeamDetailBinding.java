/*
 * Holds the views of a team detail layout: icons, name and count text, avatar and root. It
 * declares two bindable variables, a TeamDetailMeta and a click listener. Both setters are
 * abstract and accept null, and no getter or inflate method is declared here.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.team.meta.TeamDetailMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class TeamDetailBinding extends ViewDataBinding {

    /**
     * Holds the detail value passed to setTeamDetail. It may be null.
     */
    @Bindable
    protected TeamDetailMeta teamDetail;

    /**
     * Holds the listener passed to setClickListener for the concrete binding to apply.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final CommonSimpleDraweeView teamAvatar;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Each view argument is stored unchanged. _localFieldCount is passed to the base class for its
     * observed-field table.
     */
    protected TeamDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, TextView nameText, TextView countText, CommonSimpleDraweeView teamAvatar, ImageView arrowIcon, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.nameText = nameText;
        this.countText = countText;
        this.teamAvatar = teamAvatar;
        this.arrowIcon = arrowIcon;
        this.rootLayout = rootLayout;
    }

    /**
     * Both setters accept null and are implemented by the concrete binding.
     */
    public abstract void setTeamDetail(@Nullable TeamDetailMeta teamDetail);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
