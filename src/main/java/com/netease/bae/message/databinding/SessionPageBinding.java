/*
 * Holds a session page's views and exposes eight bindable variables that describe the page state.
 * The views are an app bar, a coordinator layout, an avatar, several texts, two recycler lists and
 * a vertical swipe refresh wrapper. The variables are a click listener, an empty text, a title,
 * and five boxed flags: refreshing, empty, loading more, error and header visibility. Each
 * variable has a getter that returns its field and an abstract setter that a concrete subclass
 * implements. Every field is null until that subclass assigns it. No inflate helper is declared
 * here.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.appcommon.widget.VerticalSwipeRefreshLayout;
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;

public abstract class SessionPageBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView nameView;
    /**
     * messageList and secondList share the CommonRecyclerView type, and nothing here fixes which
     * data each one shows.
     */
    @NonNull
    public final CommonRecyclerView messageList;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final CommonRecyclerView secondList;
    @NonNull
    public final VerticalSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView footerView;

    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected String emptyText;
    /**
     * A boxed Boolean has three states: null before any assignment, true and false. Unboxing a
     * null value throws NullPointerException, and the same holds for empty, loadingMore, error and
     * headerVisible.
     */
    @Bindable
    protected Boolean refreshing;
    @Bindable
    protected Boolean empty;
    @Bindable
    protected String title;
    @Bindable
    protected Boolean loadingMore;
    @Bindable
    protected Boolean error;
    @Bindable
    protected Boolean headerVisible;

    /**
     * Twelve views arrive in a fixed order. TextView appears five times and CommonRecyclerView
     * twice, so a misordered call compiles yet wires the wrong views.
     */
    protected SessionPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, TextView subtitleView, CoordinatorLayout coordinatorLayout,
            SimpleDraweeView avatarView, TextView nameView, CommonRecyclerView messageList,
            TextView countView, ImageView iconView, TextView statusView,
            CommonRecyclerView secondList, VerticalSwipeRefreshLayout swipeRefresh,
            TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.subtitleView = subtitleView;
        this.coordinatorLayout = coordinatorLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.messageList = messageList;
        this.countView = countView;
        this.iconView = iconView;
        this.statusView = statusView;
        this.secondList = secondList;
        this.swipeRefresh = swipeRefresh;
        this.footerView = footerView;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
      return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public String getEmptyText() {
      return emptyText;
    }

    public abstract void setEmptyText(@Nullable String emptyText);

    /**
     * Returns the raw Boolean without defaulting, so callers that need a primitive must handle
     * null as a separate case.
     */
    @Nullable
    public Boolean getRefreshing() {
      return refreshing;
    }

    public abstract void setRefreshing(@Nullable Boolean refreshing);

    @Nullable
    public Boolean getEmpty() {
      return empty;
    }

    public abstract void setEmpty(@Nullable Boolean empty);

    @Nullable
    public String getTitle() {
      return title;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public Boolean getLoadingMore() {
      return loadingMore;
    }

    public abstract void setLoadingMore(@Nullable Boolean loadingMore);

    @Nullable
    public Boolean getError() {
      return error;
    }

    public abstract void setError(@Nullable Boolean error);

    @Nullable
    public Boolean getHeaderVisible() {
      return headerVisible;
    }

    public abstract void setHeaderVisible(@Nullable Boolean headerVisible);
}
