package com.netease.cloudmusic.common.nova.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ResultLoader;

/**
 * A RecyclerView that loads its items page by page: load asks for a page, onDataLoaded appends
 * it to the NovaAdapter, and scrolling near the end asks for the next page while the last load
 * brought any items. refresh starts again from the first page.
 */
public class NovaRecyclerView<T> extends RecyclerView {
    private boolean hasMore = true;
    private boolean firstLoad = true;
    private boolean loadMoreEnabled = true;
    @Nullable
    private ResultLoader<? extends List<?>> loader;
    /** The adapter set on this list when it is a NovaAdapter, else null. */
    protected NovaAdapter<T, ?> mAdapter;

    public NovaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public NovaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0 || !hasMore || !loadMoreEnabled || firstLoad) {
                    return;
                }
                LayoutManager lm = getLayoutManager();
                if (lm instanceof LinearLayoutManager && getAdapter() != null
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
                    load(false);
                }
            }
        });
    }

    /**
     * Asks for the next page; the loader answers with onDataLoaded or onLoadFailed.
     */
    public void load(boolean forceRefresh) {
        if (loader != null) {
            loader.forceLoad();
        }
    }

    /**
     * The loader that brings each page: what it loads goes to onDataLoaded, a failure to
     * onLoadFailed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setLoader(@NonNull ResultLoader<? extends List<?>> loader) {
        this.loader = loader;
        loader.setCallback(new ResultLoader.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onDataLoaded((List<?>) data);
            }

            @Override
            public void onError(Throwable t) {
                onLoadFailed(t);
            }
        });
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    /** Scrolling to the end no longer asks for a page; load still does. */
    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    /**
     * Back to the state before the first page, with the adapter emptied; nothing is loaded.
     */
    public void reset() {
        firstLoad = true;
        hasMore = true;
        NovaAdapter<T, ?> adapter = getNovaAdapter();
        if (adapter != null) {
            adapter.setItems(null);
        }
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    @Nullable
    private CircularProgressDrawable loadingDrawable;

    /**
     * Shows a spinning progress ring over the list until hideLoading; the items stay as they are.
     */
    public void showLoading() {
        if (loadingDrawable == null) {
            loadingDrawable = new CircularProgressDrawable(getContext());
            loadingDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        }
        setForeground(loadingDrawable);
        loadingDrawable.start();
    }

    public void hideLoading() {
        if (loadingDrawable != null) {
            loadingDrawable.stop();
            setForeground(null);
        }
    }

    public void refresh() {
        firstLoad = true;
        hasMore = true;
        NovaAdapter<T, ?> adapter = getNovaAdapter();
        if (adapter != null) {
            adapter.setItems(null);
        }
        load(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mAdapter = adapter instanceof NovaAdapter ? (NovaAdapter<T, ?>) adapter : null;
        super.setAdapter(adapter);
    }

    @Nullable
    public NovaAdapter<T, ?> getNovaAdapter() {
        return mAdapter;
    }

    /**
     * Called before a loaded page is added, with whether it is the first page: a list that shows an
     * empty-state item removes it here. This list shows none.
     */
    protected void clearEmptyMeta(boolean refreshing) {
    }

    @SuppressWarnings("unchecked")
    protected void onDataLoaded(@Nullable List<?> list) {
        clearEmptyMeta(firstLoad);
        firstLoad = false;
        hasMore = list != null && !list.isEmpty();
        NovaAdapter<T, ?> adapter = getNovaAdapter();
        if (adapter != null && list != null) {
            adapter.addItems((List<T>) list);
        }
    }

    protected void onLoadFailed(@NonNull Throwable e) {
        firstLoad = false;
    }

    public static class NovaViewHolder extends ViewHolder {
        public NovaViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public Resources getResources() {
            return itemView.getResources();
        }
    }

    /**
     * An adapter over a list of items; subclasses create and bind the holders of the items.
     */
    public abstract static class NovaAdapter<T, VH extends NovaViewHolder> extends Adapter<NovaViewHolder> {
        private final List<T> items = new ArrayList<>();

        public List<T> getItems() {
            return items;
        }

        public T getItem(int position) {
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        public void setItems(@Nullable Collection<? extends T> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void addItems(@NonNull List<T> list) {
            int start = items.size();
            items.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }

        public int getNormalItemCount() {
            return items.size();
        }

        public int getNormalItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateNormalViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindNormalViewHolder(VH holder, int position);

        @Override
        public int getItemCount() {
            return getNormalItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return getNormalItemViewType(position);
        }

        @NonNull
        @Override
        public final NovaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateNormalViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void onBindViewHolder(@NonNull NovaViewHolder holder, int position) {
            onBindNormalViewHolder((VH) holder, position);
        }
    }
}
