/*
 * Keeps the title bar's views as final fields, plus three bound variables: the detail view model,
 * a click handler and a boxed alpha. Each variable can only be written, through an abstract
 * setter, because no getters are declared. Unlike FeedDetailHeaderBinding, this binding has no
 * inflate method of its own.
 */
package com.netease.bae.feed.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel;

import widget.ChatupIcon;

/**
 * Binding for layout_feed_toolbar, the feed detail's title bar: back and more buttons, and the
 * author's avatar, nickname, age, VIP and chat-up icons, from viewModel; alpha fades it in.
 */
public abstract class FeedUserHeaderLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView ageView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ConstraintLayout userInfoLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final AvatarImage avatarView;

    @NonNull
    public final ChatupIcon chatupIcon;

    @NonNull
    public final TextView nicknameView;

    @NonNull
    public final FrameLayout titleBar;

    @Bindable
    protected FeedDetailViewModel viewModel;

    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * alpha is a boxed Float, so setAlpha accepts null as well as any number. Where a binding
     * expression needs a float, data binding's safe unboxing turns a null into 0f.
     */
    @Bindable
    protected Float alpha;

    /**
     * The eleven views are stored in argument order. backButton, vipIcon and moreButton are all
     * ImageViews, so a mixed order would compile but would wire the wrong buttons.
     */
    protected FeedUserHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ageView, ImageView backButton, View bottomLine, ImageView vipIcon,
            ImageView moreButton, ConstraintLayout userInfoLayout, TextView title,
            AvatarImage avatarView, ChatupIcon chatupIcon, TextView nicknameView, FrameLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageView = ageView;
        this.backButton = backButton;
        this.bottomLine = bottomLine;
        this.vipIcon = vipIcon;
        this.moreButton = moreButton;
        this.userInfoLayout = userInfoLayout;
        this.title = title;
        this.avatarView = avatarView;
        this.chatupIcon = chatupIcon;
        this.nicknameView = nicknameView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable FeedDetailViewModel viewModel);

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    public abstract void setAlpha(@Nullable Float alpha);
}
