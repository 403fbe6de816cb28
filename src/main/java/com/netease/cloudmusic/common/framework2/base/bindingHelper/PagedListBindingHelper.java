/*
 * Binds a paged list screen to the helper flow. bindViews finds the CommonRecyclerView, lets the
 * subclass configure it, attaches the subclass's adapter and hooks an optional pull-to-refresh
 * layout to onRefresh. observeData adds a second subscription whose PagedLists are submitted to
 * the adapter, while handleState maps each result status to the recycler view's show methods and
 * stops the refresh spinner. The loading dialog is switched off.
 */
package com.netease.cloudmusic.common.framework2.base.bindingHelper;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView;
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter;

import java.util.List;

import unnamed.BaseViewModel4;
import unnamed.Resource2;
import unnamed.ViewIds;

public abstract class PagedListBindingHelper<T> extends DialogBindingHelper<List<T>> {

    protected CommonRecyclerView recyclerView;
    protected StatusPagedListAdapter adapter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private Observer<PagedList<T>> listObserver;

    public PagedListBindingHelper(String name, Class<? extends BaseViewModel4> viewModelClass, int layoutRes) {
        super(name, viewModelClass, layoutRes);
    }

    @Override
    protected void handleState(Resource2<? extends List<T>> listResource) {
        super.handleState(listResource);
        // recyclerView must be bound here: it is null before bindViews and after clear. LOADING
        // leaves any refresh spinner running, and every other handled status stops it.
        switch (listResource.getStatus()) {
            case LOADING:
                recyclerView.showLoading();
                break;
            case ERROR:
                recyclerView.showError();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case SUCCESS:
                recyclerView.showReady();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case EMPTY:
                recyclerView.showEmpty();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case NOMORE:
                recyclerView.showNoMore();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            // Other statuses leave the views unchanged.
            default:
        }

    }

    @Override
    public void clear() {
        super.clear();
        // Dropped along with the base view references so they can be released with the fragment's
        // view.
        this.recyclerView = null;
        this.adapter = null;
        this.swipeRefreshLayout = null;
    }

    protected abstract void setupRecyclerView(@NonNull CommonRecyclerView recyclerView);

    protected abstract StatusPagedListAdapter createAdapter();

    @Override
    public void bindViews(View rootView, ViewDataBinding binding) {
        super.bindViews(rootView, binding);
        // The layout must contain a CommonRecyclerView with this id; setupRecyclerView runs before
        // the adapter is created and attached.
        this.recyclerView = rootView.findViewById(ViewIds.recyclerView);
        setupRecyclerView(recyclerView);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // The swipe layout is optional; without it there is no refresh gesture.
        swipeRefreshLayout = rootView.findViewById(ViewIds.swipe);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        }
    }

    @Override
    public void observeData() {
        super.observeData();
        if (listObserver == null) {
            listObserver = this::onPagedListChanged;
        }
        if (viewModel != null) {
            // The view model's getStatus LiveData delivers PagedLists here, which go straight to
            // the adapter.
            viewModel.getStatus().observe(fragment, listObserver);
        }
    }

    private void onPagedListChanged(PagedList<T> pagedList) {
        submitList(pagedList);
    }

    protected void submitList(PagedList<T> pagedList) {
        // Overridable hook; adapter must already exist from bindViews.
        adapter.submitList(pagedList);
    }

    protected void onRefresh() {
        // A detached PagedList can no longer load from its source, so the view model reloads;
        // otherwise, including before any list has arrived, it refreshes.
        if (adapter != null && adapter.getCurrentList() != null && adapter.getCurrentList().isDetached()) {
            viewModel.reload();
        } else {
            viewModel.refresh();
        }
    }

    @Override
    protected <D extends Dialog> D createDialog(FragmentActivity activity) {
        // No dialog is built, in line with useLoadingDialog returning false.
        return null;
    }

    @Override
    protected boolean useLoadingDialog() {
        return false;
    }

    public CommonRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public StatusPagedListAdapter getAdapter() {
        return adapter;
    }
}
