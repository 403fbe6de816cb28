/*
 * Keeps a ColorTabLayout and a ViewPager2 in step through links made by attach and removed by
 * detach: a page callback that moves the indicator and selects the page's tab, a tab listener that
 * smooth-scrolls the pager to the selected tab, and, with autoRefresh, an adapter observer that
 * rebuilds every tab on structural data changes. populateTabs clears the layout, lets the strategy
 * set up one tab per item and selects the tab of the current page. attach needs the pager's
 * adapter already set and throws if called again before detach.
 */
package com.netease.cloudmusic.ui.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Links a {@link ColorTabLayout} to a {@link ViewPager2}: {@link #attach()} makes one tab per page,
 * each set up by the strategy, and from then on selecting a tab shows its page and scrolling the
 * pager moves the indicator and selects the page's tab. Changes of the adapter's data make the
 * tabs again.
 */
public class ColorTabLayoutMediator {

    public interface TabConfigurationStrategy {
        void onConfigureTab(@NonNull ColorTabLayout.Tab tab, int position);
    }

    private final ColorTabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final boolean autoRefresh;
    private final TabConfigurationStrategy strategy;
    @Nullable
    private RecyclerView.Adapter<?> adapter;
    private boolean attached;
    private ViewPager2.OnPageChangeCallback pageCallback;
    private ColorTabLayout.OnTabSelectedListener tabListener;
    private RecyclerView.AdapterDataObserver dataObserver;

    public ColorTabLayoutMediator(@NonNull ColorTabLayout tabLayout, @NonNull ViewPager2 viewPager,
                                  @NonNull TabConfigurationStrategy strategy) {
        this(tabLayout, viewPager, true, strategy);
    }

    public ColorTabLayoutMediator(@NonNull ColorTabLayout tabLayout, @NonNull ViewPager2 viewPager,
                                  boolean autoRefresh, @NonNull TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.strategy = strategy;
    }

    public void attach() {
        if (attached) {
            throw new IllegalStateException("ColorTabLayoutMediator is already attached");
        }
        // The adapter is captured here; one set on the pager later is not observed.
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ColorTabLayoutMediator attached before ViewPager2 has an adapter");
        }
        attached = true;
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabLayout.setScrollPosition(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                ColorTabLayout.Tab tab = tabLayout.getTabAt(position);
                // The position check skips selectTab when the tab is already selected, so
                // listeners get no reselection.
                if (tab != null && tabLayout.getSelectedTabPosition() != position) {
                    tabLayout.selectTab(tab);
                }
            }
        };
        viewPager.registerOnPageChangeCallback(pageCallback);
        tabListener = tab -> {
            // Moving the pager only when it differs ends the loop of page selection, selectTab and
            // back.
            if (viewPager.getCurrentItem() != tab.getPosition()) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        if (autoRefresh) {
            // Every reported change rebuilds all tabs instead of patching them; onItemRangeChanged
            // is not overridden, so item range changes leave the tabs as they are.
            dataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    populateTabs();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    populateTabs();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    populateTabs();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    populateTabs();
                }
            };
            adapter.registerAdapterDataObserver(dataObserver);
        }
        populateTabs();
        // Puts the indicator squarely on the current page and marks its view, dropping any scroll
        // offset.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
    }

    public void detach() {
        if (adapter != null && dataObserver != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (pageCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        if (tabListener != null) {
            tabLayout.removeOnTabSelectedListener(tabListener);
        }
        // Clearing the links and the flag lets attach run again; the tabs themselves stay.
        dataObserver = null;
        pageCallback = null;
        tabListener = null;
        adapter = null;
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    void populateTabs() {
        // Tabs are cleared first, so after detach this leaves the layout empty.
        tabLayout.removeAllTabs();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ColorTabLayout.Tab tab = tabLayout.newTab();
            // The strategy runs before addTab, so the tab's own position is still -1 there; it
            // must use the position argument.
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        if (count > 0) {
            // The current item is clamped to the last tab when the data has shrunk: 3 items with
            // current item 5 select tab 2.
            int current = Math.min(viewPager.getCurrentItem(), count - 1);
            ColorTabLayout.Tab tab = tabLayout.getTabAt(current);
            if (tab != null) {
                tabLayout.selectTab(tab);
            }
        }
    }
}
