/*
 * A horizontally scrolling row of tabs whose views sit in one LinearLayout strip. Each Tab keeps
 * its index in the tabs list and its TabView, and the strip draws the indicator from the position
 * and offset that setScrollPosition writes. Selection goes through selectTab, which moves the
 * indicator and then notifies listeners of the unselect and select, newest listener first. A tap
 * on a TabView notifies click listeners and then selects. setupWithViewPager links a ViewPager
 * both ways: page scrolls move the indicator, page selection selects the tab, and tab selection
 * sets the pager's current item.
 */
package com.netease.cloudmusic.ui.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * A row of tabs with a sliding indicator under the selected one. Each tab shows its text or a
 * custom view; tapping a tab reports the click and selects it. The indicator has its own colour,
 * height, length (0 spans the whole tab) and distance from the bottom, and follows a pager as it
 * scrolls (see {@link #setScrollPosition} and {@link ColorTabLayoutMediator}).
 */
public class ColorTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        default void onTabUnselected(Tab tab) {
        }

        default void onTabReselected(Tab tab) {
        }
    }

    public interface OnTabClickListener {
        void onTabClicked(Tab tab);
    }

    /**
     * Order matches the strip's children and each tab's position equals its index, since addTab
     * only appends.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final ArrayList<OnTabClickListener> clickListeners = new ArrayList<>();
    /**
     * The strip is the scroll view's only child, added in the constructor.
     */
    private final TabStrip strip;
    private Tab selectedTab;
    /**
     * Pager and both listeners are kept so that a later setupWithViewPager can remove these links
     * before making new ones.
     */
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private OnTabSelectedListener pagerSelectedListener;

    public ColorTabLayout(Context context) {
        this(context, null);
    }

    public ColorTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to at least this view's width, so the weighted tabs
        // share the full width when they fit.
        setFillViewport(true);
        strip = new TabStrip(context);
        super.addView(strip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public Tab newTab() {
        Tab tab = new Tab(this);
        // The TabView is made here so that setters such as setText can update it at once.
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(@NonNull Tab tab) {
        // The first tab added to an empty layout becomes selected.
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(@NonNull Tab tab, boolean setSelected) {
        // Positions run 0 to n-1 in the order tabs are added.
        tab.position = tabs.size();
        tabs.add(tab);
        // Width 0 with weight 1 gives every tab an equal share of the strip.
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        // Selection is cleared without calling any listener.
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    @Nullable
    public Tab getTabAt(int index) {
        // Out of range, such as -1 or getTabCount(), gives null.
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void selectTab(@Nullable Tab tab) {
        Tab current = selectedTab;
        // Selecting the current tab again only reports a reselection; null with no selection does
        // nothing.
        if (current == tab) {
            if (current != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(current);
                }
            }
            return;
        }
        selectedTab = tab;
        if (tab != null) {
            // Moving the indicator first means listeners already see it on the new tab; a null tab
            // clears the selection but leaves the indicator where it was.
            setScrollPosition(tab.position, 0f, true);
        }
        if (current != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    /**
     * Puts the indicator at [position] plus [offset] of the way to the next tab; with
     * [updateSelectedText] the nearest tab's view is shown as the selected one.
     */
    public void setScrollPosition(int position, float offset, boolean updateSelectedText) {
        // Out-of-range positions, including any position while there are no tabs, are ignored.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        strip.position = position;
        strip.offset = offset;
        strip.invalidate();
        if (updateSelectedText) {
            // Rounding picks the tab the indicator is nearer: position 1 with offset 0.6 marks tab
            // 2, with offset 0.4 tab 1.
            int shown = Math.round(position + offset);
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).view.setSelected(i == shown);
            }
        }
        View child = strip.getChildAt(position);
        if (child != null) {
            // Centres the moving indicator in the view: left 300, width 100, offset 0.5 and view
            // width 500 give 300 + 50 - 200 = 150; the first tabs clamp at 0.
            smoothScrollTo(Math.max(0, child.getLeft() + (int) (child.getWidth() * offset) - (getWidth() - child.getWidth()) / 2), 0);
        }
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        // Adding the same listener twice has no effect.
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    public void clearOnTabSelectedListeners() {
        selectedListeners.clear();
    }

    public void addOnTabClickListener(@NonNull OnTabClickListener listener) {
        if (!clickListeners.contains(listener)) {
            clickListeners.add(listener);
        }
    }

    public void removeOnTabClickListener(@NonNull OnTabClickListener listener) {
        clickListeners.remove(listener);
    }

    /** Makes [listener] the only click listener. */
    public void setOnTabClickListener(@Nullable OnTabClickListener listener) {
        // This also drops listeners added with addOnTabClickListener; null leaves none.
        clickListeners.clear();
        if (listener != null) {
            clickListeners.add(listener);
        }
    }

    void onTabViewClicked(Tab tab) {
        // Click listeners run newest first and before selectTab, so they still see the previous
        // selection.
        for (int i = clickListeners.size() - 1; i >= 0; i--) {
            clickListeners.get(i).onTabClicked(tab);
        }
        selectTab(tab);
    }

    public void setSelectedTabIndicatorColor(int color) {
        // The colour starts as black, set in the TabStrip constructor.
        strip.paint.setColor(color);
        strip.invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        // Height is in pixels; 0 or less hides the indicator.
        strip.indicatorHeight = height;
        strip.invalidate();
    }

    /** A length of 0 makes the indicator as wide as the tab. */
    public void setSelectedTabIndicatorLength(int length) {
        strip.indicatorLength = length;
        strip.invalidate();
    }

    public void setIndicatorVerticalOffset(int offset) {
        // Lifts the indicator by this many pixels above the strip's bottom.
        strip.verticalOffset = offset;
        strip.invalidate();
    }

    /** Fills the tabs with the pager adapter's titles and keeps tabs and pages in step. */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        // The previous pager's links go first, so calling again, or with null, leaves nothing tied
        // to the old pager.
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerSelectedListener != null) {
            removeOnTabSelectedListener(pagerSelectedListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        // Existing tabs are replaced by one tab per page, titled by getPageTitle, none selected
        // while they are added.
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)), false);
            }
            // The current page's tab is selected before the tab-to-pager listener is added below.
            Tab current = getTabAt(pager.getCurrentItem());
            if (current != null) {
                selectTab(current);
            }
        }
        // Scrolling moves only the indicator; selecting a page selects its tab, which also marks
        // the tab's view.
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setScrollPosition(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null) {
                    selectTab(tab);
                }
            }
        };
        pager.addOnPageChangeListener(pageListener);
        final ViewPager linked = pager;
        // The pager is set only when its item differs, which ends the round trip of page
        // selection, selectTab and back.
        pagerSelectedListener = tab -> {
            if (linked.getCurrentItem() != tab.getPosition()) {
                linked.setCurrentItem(tab.getPosition());
            }
        };
        addOnTabSelectedListener(pagerSelectedListener);
    }

    /**
     * A tab's data plus its view; newTab sets the view, so setters can use it straight away.
     */
    public static class Tab {
        final ColorTabLayout parent;
        TabView view;
        /**
         * Stays -1 until addTab gives the tab its index.
         */
        int position = -1;
        private CharSequence text;
        private View customView;
        private Object tag;
        private int id = View.NO_ID;

        Tab(ColorTabLayout parent) {
            this.parent = parent;
        }

        public int getPosition() {
            return position;
        }

        @NonNull
        public TabView getView() {
            return view;
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            // Setters update the view immediately and return the tab, so calls can be chained as
            // in setupWithViewPager.
            this.text = text;
            view.update();
            return this;
        }

        @Nullable
        public View getCustomView() {
            return customView;
        }

        @NonNull
        public Tab setCustomView(@Nullable View view) {
            customView = view;
            this.view.update();
            return this;
        }

        public int getId() {
            return id;
        }

        @NonNull
        public Tab setId(int id) {
            this.id = id;
            // The id also goes on the TabView, so a lookup by id finds the tab's view.
            view.setId(id);
            return this;
        }

        @Nullable
        public Object getTag() {
            return tag;
        }

        @NonNull
        public Tab setTag(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        public boolean isSelected() {
            // Identity check against the layout's selection, so a tab dropped by removeAllTabs
            // reports false.
            return parent.selectedTab == this;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    /** The view of one tab: its text, or its custom view in place of the text. */
    public static class TabView extends LinearLayout {
        private final Tab tab;
        private final TextView textView;
        private View shownCustom;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A tap goes to the layout, which notifies click listeners and then selects this tab.
            setOnClickListener(v -> tab.parent.onTabViewClicked(tab));
        }

        @NonNull
        public Tab getTab() {
            return tab;
        }

        void update() {
            View custom = tab.customView;
            // Compared by reference, so setting the same custom view again leaves the hierarchy
            // alone.
            if (custom != shownCustom) {
                if (shownCustom != null) {
                    removeView(shownCustom);
                }
                if (custom != null) {
                    // A view can have only one parent and addView throws otherwise, so it is taken
                    // off its old parent first.
                    ViewParent old = custom.getParent();
                    if (old instanceof ViewGroup) {
                        ((ViewGroup) old).removeView(custom);
                    }
                    addView(custom);
                }
                shownCustom = custom;
            }
            // The text is always kept but hidden while a custom view is shown.
            textView.setText(tab.text);
            textView.setVisibility(custom == null ? VISIBLE : GONE);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            if (shownCustom != null) {
                shownCustom.setSelected(selected);
            }
        }
    }

    /**
     * Draws the indicator over its children from position and offset, which setScrollPosition
     * writes.
     */
    private static class TabStrip extends LinearLayout {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int indicatorHeight;
        int indicatorLength;
        int verticalOffset;
        int position;
        float offset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // A LinearLayout without a background skips onDraw unless told it will draw.
            setWillNotDraw(false);
            paint.setColor(Color.BLACK);
            // The default height is 2dp, such as 6px at density 3.
            indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null || indicatorHeight <= 0) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            // Between tabs both edges move linearly: 0 to 100 moving toward 100 to 200 with offset
            // 0.25 gives 25 to 125. The last tab has no next, so its offset is ignored.
            if (next != null && offset > 0f) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            // A fixed length is centred on that span: 25 to 125 with length 40 gives 55 to 95.
            if (indicatorLength > 0) {
                float center = (left + right) / 2f;
                left = center - indicatorLength / 2f;
                right = center + indicatorLength / 2f;
            }
            // The indicator spans from the bottom minus the vertical offset up by indicatorHeight.
            float bottom = getHeight() - verticalOffset;
            canvas.drawRect(left, bottom - indicatorHeight, right, bottom, paint);
        }
    }
}
