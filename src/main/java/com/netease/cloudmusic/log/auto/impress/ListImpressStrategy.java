/*
 * Plugs a ListView into ImpressStrategy: the adapter and each child's position come from the list
 * itself. A scroll listener added in the constructor schedules a new check each time scrolling
 * turns idle.
 */
package com.netease.cloudmusic.log.auto.impress;

import android.view.View;
import android.widget.AbsListView;

import com.netease.cloudmusic.log.auto.impress.external.AbsImpressListView;

/**
 * Impressions of a ListView's rows: checked again when scrolling stops.
 */
public class ListImpressStrategy extends ImpressStrategy {

    private final AbsImpressListView listView;

    public ListImpressStrategy(AbsImpressListView listView) {
        super(listView);
        this.listView = listView;
        listView.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only idle schedules a check, so rows passed during a drag or fling count only if
                // still visible once scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE) {
                    refresh();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected Object getAdapter() {
        return listView.getAdapter();
    }

    @Override
    protected int getPosition(View child) {
        // Gives -1 for a view not in the list, which the base check skips.
        return listView.getPositionForView(child);
    }
}
