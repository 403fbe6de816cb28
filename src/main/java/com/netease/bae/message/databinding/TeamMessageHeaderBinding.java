/*
 * Holds the header views of a team message: divider, name, avatar, time, content and container. It
 * carries three bindable variables: a title string, a TeamMessage and a click listener. Each
 * variable has a plain getter that returns the stored field, while the concrete binding implements
 * the three abstract setters.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;

import team.meta.TeamMessage;

public abstract class TeamMessageHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final FrameLayout container;

    /**
     * All three variables are null until their setters run, and each getter returns the field
     * unchanged.
     */
    @Bindable
    protected String title;

    @Bindable
    protected TeamMessage message;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Stores the six views as passed. _localFieldCount goes to the base class.
     */
    protected TeamMessageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatTextView nameText, AvatarImage avatar, TextView timeText, AppCompatTextView contentText, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.nameText = nameText;
        this.avatar = avatar;
        this.timeText = timeText;
        this.contentText = contentText;
        this.container = container;
    }

    @Nullable
    public String getTitle() {
      return title;
    }

    /**
     * Each abstract setter accepts null.
     */
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public View.OnClickListener getClickListener() {
      return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public TeamMessage getMessage() {
      return message;
    }

    public abstract void setMessage(@Nullable TeamMessage message);
}
