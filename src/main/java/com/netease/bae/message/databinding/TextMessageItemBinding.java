/*
 * Binds six views of a text message row, an avatar, a label, two layouts, a progress bar and an
 * image, to a String, a TextMessage and a click listener. All three are set through abstract
 * setters, and there are no getters or inflate methods. The String is held apart from the message,
 * so the label text can be set independently of the message object.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.message.TextMessage;

public abstract class TextMessageItemBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Null until setText's implementation assigns it, and separate from mMessage.
     */
    @Bindable
    protected String mText;

    @Bindable
    protected TextMessage mMessage;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected TextMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarImage avatar, TextView label, ConstraintLayout container, FrameLayout frame,
            ProgressBar progressBar, AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.label = label;
        this.container = container;
        this.frame = frame;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    public abstract void setText(@Nullable String text);

    /**
     * Passing null clears the bound message but leaves mText as it was.
     */
    public abstract void setMessage(@Nullable TextMessage message);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
