/*
 * Binds a fragment layout to one bindable click listener; the layout is made of a root constraint
 * layout, a swipe refresh layout and a recycler view. inflate and inflateWithComponent are the two
 * ways to build it, and both end in ViewDataBinding.inflateInternal for the fragment layout.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout;

import unnamed.LayoutIds5;

public abstract class LiveRoomFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonRecyclerView recyclerView;

    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final CommonSwipeRefreshLayout refreshLayout;

    protected LiveRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, CommonRecyclerView recyclerView,
            CommonSwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static LiveRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the app-wide default component, which is null when none was registered.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveRoomFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // The view is inflated without a parent, so whoever receives it, such as a fragment
        // returning getRoot() from onCreateView, is what attaches it.
        return (LiveRoomFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds5.fragment_live_room, null, false, _bindingComponent);
    }
}
