package com.netease.bae.feed.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

/**
 * Binding of biz_feeds_swipe_recycler: the feed list in its swipe-to-refresh layout, with the
 * floating text above it. It has no variables.
 */
public abstract class FeedListBinding extends ViewDataBinding {
    @NonNull
    public final TextView floatText;

    @NonNull
    public final CommonRecyclerView recyclerView;

    @NonNull
    public final CommonSwipeRefreshLayout swipe;

    protected FeedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView floatText, CommonRecyclerView recyclerView, CommonSwipeRefreshLayout swipe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatText = floatText;
        this.recyclerView = recyclerView;
        this.swipe = swipe;
    }
}
