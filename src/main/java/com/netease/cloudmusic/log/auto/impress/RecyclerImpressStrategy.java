/*
 * Plugs a RecyclerView into ImpressStrategy, with rows taken from its adapter and child adapter
 * positions. A check is scheduled when scrolling turns idle and when the observed adapter reports
 * a full change or inserted rows. onItemRemoved registers dataObserver on an adapter, and
 * onItemChanged unregisters it and clears observed.
 */
package com.netease.cloudmusic.log.auto.impress;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Impressions of a RecyclerView's rows: checked again when scrolling stops and when the adapter's
 * data changes.
 */
public class RecyclerImpressStrategy extends ImpressStrategy {

    private final RecyclerView recyclerView;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }
    };

    /**
     * Null until onItemRemoved hands over a RecyclerView.Adapter. Comparing against it keeps a
     * repeated call with the same adapter from registering the observer twice.
     */
    private RecyclerView.Adapter<?> observed;

    public RecyclerImpressStrategy(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refresh();
                }
            }
        });
    }

    @Override
    protected Object getAdapter() {
        return recyclerView.getAdapter();
    }

    @Override
    protected int getPosition(View child) {
        // Gives NO_POSITION (-1) for a child whose adapter position is not known, and the base
        // check skips such children.
        return recyclerView.getChildAdapterPosition(child);
    }

    @Override
    public void onItemChanged(Object previousAdapter) {
        super.onItemChanged(previousAdapter);
        if (observed != null) {
            observed.unregisterAdapterDataObserver(dataObserver);
            observed = null;
        }
    }

    @Override
    public void onItemRemoved(Object adapter) {
        if (adapter instanceof RecyclerView.Adapter && adapter != observed) {
            observed = (RecyclerView.Adapter<?>) adapter;
            observed.registerAdapterDataObserver(dataObserver);
        }
    }
}
