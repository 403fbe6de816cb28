/*
 * Wraps a Paging PagedListAdapter so that one extra status row can be appended after the real
 * items while the list is loading, empty, failed or out of pages. The DataEventType held in
 * loadingStates decides, through statusShouldShow, whether that row exists. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all consult it, routing the last
 * position to a StatusViewHolder and every other position to the subclass's normal hooks. The
 * showSpecialView and hideSpecialView calls change the state and issue the matching insert, change
 * or remove notification, so they belong on the main thread.
 */
package com.netease.cloudmusic.common.framework2.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.common.framework.ICompare;

import unnamed.ContentItemSource;
import unnamed.DataEventType;
import unnamed.ItemClickListener;

/**
 * VH is the holder type subclasses work with; the superclass is typed with the plain
 * RecyclerView.ViewHolder because the status row uses a different holder.
 */
public abstract class StatusPagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends PagedListAdapter<T, RecyclerView.ViewHolder> implements ContentItemSource<T> {

    protected ItemClickListener<T> mItemOnClickListener;
    protected View.OnClickListener retry;

    protected StatusPagedListAdapter(ItemClickListener listener, View.OnClickListener retry) {
        // Default diffing: items implementing ICompare decide identity and content themselves,
        // other items are the same only when they are the same reference, and then their contents
        // also count as unchanged.
        super(new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                if (oldItem instanceof ICompare) {
                    return ((ICompare) oldItem).areItemsTheSame(newItem);
                }
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {

                if (oldItem instanceof ICompare) {
                    return ((ICompare) oldItem).areContentsTheSame(newItem);
                }
                return areItemsTheSame(oldItem, newItem);
            }
        });
        this.mItemOnClickListener = listener;
        this.retry = retry;
    }

    protected StatusPagedListAdapter(ItemClickListener<T> listener, View.OnClickListener retry, DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        this.mItemOnClickListener = listener;
        this.retry = retry;
    }

    /**
     * When set, a custom view takes precedence over customSpecialContent when the status row is
     * bound; hideSpecialView resets both.
     */
    private View customSpecialView;
    private String customSpecialContent;
    /**
     * 记录刷新状态，用于区分不同的刷新状态
     */
    protected DataEventType loadingStates;

    protected StatusPagedListAdapter() {
        this(null);
    }

    protected StatusPagedListAdapter(ItemClickListener listener) {
        this(listener, null);
    }

    protected StatusPagedListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback,
                                     @Nullable ItemClickListener<T> mItemOnClickListener) {
        super(diffCallback);
        this.mItemOnClickListener = mItemOnClickListener;
    }

    protected final static int TYPE_NORMAL = 100;
    /**
     * Marks the appended row; types from getNormalItemViewType must differ from it, or those rows
     * would be built and bound as status rows.
     */
    protected final static int TYPE_STATUS = 1;

    @Override
    public T getContentItem(int position) {
        // Bounds are checked against the real count, so the status row position or any
        // out-of-range position yields null instead of reaching getItem.
        if (getRealItemCount() > position && position >= 0) {
            return getItem(position);
        }
        return null;
    }

    /**
     * 真实数据数量，加上状态项（如果需要显示）
     */
    @Override
    public final int getItemCount() {
        int realItemCount = getRealItemCount();
        // Example: 10 loaded items in the LOADING state gives 11, with the status row at position
        // 10.
        return statusShouldShow(loadingStates) ? realItemCount + 1 : realItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (statusShouldShow(loadingStates) && position == getItemCount() - 1) {
            return TYPE_STATUS;
        } else {
            return getNormalItemViewType(position);
        }
    }

    @MainThread
    public void hideSpecialView(DataEventType state) {
        // The state is reset before notifying so getItemCount already excludes the row, and the
        // removed position is the real count, where the row sat; whether to notify depends on the
        // passed state, not the stored one, so callers pass the state that was showing.
        loadingStates = DataEventType.READY;
        customSpecialView = null;
        customSpecialContent = null;
        if (statusShouldShow(state)) {
            notifyItemRemoved(getRealItemCount());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_STATUS) {
            // A custom view wins over the text; otherwise the text, possibly null or empty, goes
            // to showState together with the state.
            View customSpecialView = this.customSpecialView;
            if (customSpecialView != null) {
                ((StatusViewHolder) holder).showCustomView(loadingStates, customSpecialView);
            } else {
                ((StatusViewHolder) holder).showState(loadingStates, customSpecialContent);
            }
        } else {
            // Non-status holders came from onCreateNormalViewHolder, so this cast holds as long as
            // normal view types never equal TYPE_STATUS.
            onBindNormalViewHolder((VH) holder, position);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_STATUS) {
            return provideStatusViewHolder(parent.getContext());
        }
        return onCreateNormalViewHolder(parent, viewType);
    }

    @MainThread
    public void showSpecialView(DataEventType loadingStates, String customSpecialContent) {
        DataEventType previousStates = this.loadingStates;
        // Repeating the current state does nothing, even if the text differs.
        if (previousStates != loadingStates) {
            // Hidden to shown: the state is stored first so getItemCount includes the new row;
            // e.g. 10 items going from READY to LOADING inserts at position 10.
            if (!statusShouldShow(previousStates) && statusShouldShow(loadingStates)) {
                this.loadingStates = loadingStates;
                this.customSpecialContent = customSpecialContent;
                notifyItemInserted(getItemCount() - 1);
            } else if (statusShouldShow(this.loadingStates) && statusShouldShow(loadingStates)) {
                this.loadingStates = loadingStates;
                this.customSpecialContent = customSpecialContent;
                notifyItemChanged(getItemCount() - 1);
            } else if (statusShouldShow(this.loadingStates) && !statusShouldShow(loadingStates)) {
                this.loadingStates = loadingStates;
                this.customSpecialContent = customSpecialContent;
                notifyItemRemoved(getRealItemCount());
            }
        }
    }

    @MainThread
    public void showSpecialView(DataEventType loadingStates, View customSpecialView) {
        DataEventType previousStates = this.loadingStates;
        // Same transitions as the text overload, but storing a custom view that onBindViewHolder
        // shows instead of text.
        if (previousStates != loadingStates) {
            if (!statusShouldShow(previousStates) && statusShouldShow(loadingStates)) {
                this.loadingStates = loadingStates;
                this.customSpecialView = customSpecialView;
                notifyItemInserted(getItemCount() - 1);
            } else if (statusShouldShow(this.loadingStates) && statusShouldShow(loadingStates)) {
                this.loadingStates = loadingStates;
                this.customSpecialView = customSpecialView;
                notifyItemChanged(getItemCount() - 1);
            } else if (statusShouldShow(this.loadingStates) && !statusShouldShow(loadingStates)) {
                this.loadingStates = loadingStates;
                this.customSpecialView = customSpecialView;
                notifyItemRemoved(getRealItemCount());
            }
        }
    }

    @MainThread
    public void showSpecialView(DataEventType state) {
        // Dropping any custom view first makes the status row fall back to showState, here with
        // empty text.
        customSpecialView = null;
        showSpecialView(state, "");
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     * <p>
     * <p>The default implementation of this method returns {@link #TYPE_NORMAL}, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>. Type codes need not be contiguous.
     */
    public int getNormalItemViewType(int position) {
        return TYPE_NORMAL;
    }

    public int getRealItemCount() {
        // Count of paged items alone, without the status row; every position below it is a real
        // item.
        return super.getItemCount();
    }

    public abstract void onBindNormalViewHolder(@NonNull VH holder, int position);

    public abstract VH onCreateNormalViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Overridable to supply a different status holder; the default passes the retry listener,
     * which stays null when the constructor taking a diff callback and listener was used.
     */
    protected StatusViewHolder provideStatusViewHolder(Context context) {
        return new StatusViewHolder(context, retry);
    }

    protected boolean statusShouldShow(DataEventType state) {
        // Any other state, null included, means no status row.
        return state == DataEventType.LOADING || state == DataEventType.EMPTY || state == DataEventType.ERROR || state == DataEventType.NOMORE;
    }

}
