/*
 * RecyclerView that works with a StatusPagedListAdapter to show status rows (loading, error,
 * empty, ready, no more) through show and hide calls on that adapter. Items of view type 1 are
 * treated as loading rows. LoadingItemAnimator skips change animations for them, and
 * LoadingSpanSizeLookup, put on any GridLayoutManager, makes them fill the whole row. setAdapter
 * and setLayoutManager both give the lookup the current adapter, so they can be called in either
 * order.
 */
package com.netease.cloudmusic.common.framework2.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.log.auto.impress.external.AbsImpressRecyclerView;

import unnamed.DataEventType;

public class CommonRecyclerView extends AbsImpressRecyclerView {
    /**
     * Null until setAdapter runs. The show, hide and retry methods use it directly, so an adapter
     * must be set first.
     */
    protected StatusPagedListAdapter adapter;
    public CommonRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Shows the error row, then stores the listener in the adapter's retry field.
     */
    public void setRetryListener(View.OnClickListener retryListener) {
        showError();
        adapter.retry = retryListener;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // Any adapter that is not a StatusPagedListAdapter causes a ClassCastException here. A
        // null adapter passes.
        this.adapter = (StatusPagedListAdapter) adapter;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // If a grid layout manager was set earlier, its wrapping lookup gets the new adapter
            // too.
            if (gridLayoutManager.getSpanSizeLookup() instanceof LoadingSpanSizeLookup) {
                ((LoadingSpanSizeLookup) gridLayoutManager.getSpanSizeLookup()).adapter = this.adapter;
            }
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager =  (GridLayoutManager) layout;
            // Wraps the manager's current lookup. The adapter may still be null here, and then
            // getSpanSize falls back to the wrapped lookup until setAdapter fills it in.
            gridLayoutManager.setSpanSizeLookup(new LoadingSpanSizeLookup(gridLayoutManager.getSpanSizeLookup(), gridLayoutManager.getSpanCount(),adapter));
        }

        super.setLayoutManager(layout);
    }

    public CommonRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRecyclerView(@NonNull Context context,
                              @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Installed in the constructor. A later setItemAnimator call replaces it and drops the
        // loading-row handling.
        setItemAnimator(new LoadingItemAnimator());
    }

    public void hideError() {
        adapter.hideSpecialView(DataEventType.ERROR);
    }

    public void hideLoading() {
        adapter.hideSpecialView(DataEventType.LOADING);
    }

    public void showReady() {
        adapter.showSpecialView(DataEventType.READY);
    }

    public void showEmpty() {
        adapter.showSpecialView(DataEventType.EMPTY);
    }

    public void showError() {
        adapter.showSpecialView(DataEventType.ERROR);
    }

    public void showLoading() {
        adapter.showSpecialView(DataEventType.LOADING);
    }

    public void showNoMore() {
        adapter.showSpecialView(DataEventType.NOMORE);
    }

    /**
     * Forgets the impressions logged so far, so a list that is set afresh is logged again.
     */
    public void clear() {
        release();
    }

    // 加载项(viewType 1)变化时不做动画
    private static class LoadingItemAnimator extends DefaultItemAnimator {
        @Override
        public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder,
                                     @NonNull RecyclerView.ViewHolder newHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                                     @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
            // Returning false means no animation runs. dispatchAnimationFinished must still be
            // called so RecyclerView can finish with both holders, and only once when they are the
            // same holder.
            if (newHolder.getItemViewType() == 1) {
                dispatchAnimationFinished(oldHolder);
                if (oldHolder != newHolder) {
                    dispatchAnimationFinished(newHolder);
                }
                return false;
            } else {
                return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
            }
        }
    }

    // 加载项(viewType 1)占满整行
    private static class LoadingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private GridLayoutManager.SpanSizeLookup delegate;
        private StatusPagedListAdapter adapter;
        private int spanCount;

        private LoadingSpanSizeLookup(GridLayoutManager.SpanSizeLookup delegate, int spanCount, StatusPagedListAdapter adapter) {
            this.delegate = delegate;
            this.spanCount = spanCount;
            this.adapter = adapter;
            // Lets GridLayoutManager reuse span indices it has already computed instead of adding
            // up sizes from position 0 each time.
            setSpanIndexCacheEnabled(true);
        }

        @Override
        public int getSpanSize(int position) {
            StatusPagedListAdapter adapter = this.adapter;
            // Example: with spanCount 3, a loading row at position 10 returns 3 and fills its row.
            // Other positions use the wrapped lookup, which by default returns 1.
            if (adapter != null && adapter.getItemViewType(position) == 1) {
                return spanCount;
            } else {
                return delegate.getSpanSize(position);
            }
        }
    }
}
