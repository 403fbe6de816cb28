/*
 * Holds the views of one comment row as final fields, together with the row's two bound variables,
 * comment and clickHandler. Outside code writes the variables through the abstract setters, and
 * the concrete binding class implements them. The getters return the protected fields as they
 * stand, which are null until they have been assigned.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.feed.impl.detail.meta.CommentInfo;

/**
 * Binding for one comment row: the author's avatar, name, age, vip mark and time, and the comment
 * text, bound to the comment and a click handler.
 */
public abstract class CommentItemViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView ageView;

    @NonNull
    public final AvatarImage avatarView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final ImageView vipView;

    /**
     * This field is protected so that the concrete binding can assign it. It is read back through
     * getComment.
     */
    @Bindable
    protected CommentInfo comment;

    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which tracks that many observable fields
     * for rebinding. The views are stored exactly as passed. Four of them are TextViews, so a
     * different argument order would still compile but would bind the wrong text views.
     */
    protected CommentItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ageView, AvatarImage avatarView, TextView content, TextView nameView,
            TextView timeView, ImageView vipView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageView = ageView;
        this.avatarView = avatarView;
        this.content = content;
        this.nameView = nameView;
        this.timeView = timeView;
        this.vipView = vipView;
    }

    public abstract void setComment(@Nullable CommentInfo comment);

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    @Nullable
    public CommentInfo getComment() {
        return comment;
    }

    @Nullable
    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }
}
