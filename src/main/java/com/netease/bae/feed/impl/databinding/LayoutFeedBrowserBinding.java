package com.netease.bae.feed.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.feed.impl.meta.FeedsBrowserInfo;

/**
 * Binding for layout_feed_browser, the bar under a browsed feed post: the like button with its
 * count text and the chat button, bound to the post's browser info.
 */
public abstract class LayoutFeedBrowserBinding extends ViewDataBinding {
    @NonNull
    public final TextView chatButton;

    @NonNull
    public final FrameLayout likeButton;

    @NonNull
    public final TextView likeText;

    @Bindable
    protected FeedsBrowserInfo browserInfo;

    protected LayoutFeedBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView chatButton, FrameLayout likeButton, TextView likeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatButton = chatButton;
        this.likeButton = likeButton;
        this.likeText = likeText;
    }

    public abstract void setBrowserInfo(@Nullable FeedsBrowserInfo browserInfo);

    @Nullable
    public FeedsBrowserInfo getBrowserInfo() {
        return browserInfo;
    }
}
