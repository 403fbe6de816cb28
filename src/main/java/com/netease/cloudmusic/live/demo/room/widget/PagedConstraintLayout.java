/*
 * Lets an inner vertical list hand its leftover scroll to an outer paged RecyclerView: when the
 * inner list, matched by id, cannot scroll further, the unconsumed distance moves the outer list
 * instead, and the outer list snaps to a page when the gesture ends. onNestedScrollAccepted resets
 * the per-gesture state, onNestedScroll grows it, onNestedPreScroll pays it back, and
 * onNestedFling and onStopNestedScroll use it. setTargetView must be called before any nested
 * scroll starts, because these callbacks use recyclerView directly.
 */
package com.netease.cloudmusic.live.demo.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.widget.sroll.PageSnapHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecyclerTargetAware;

public class PagedConstraintLayout extends ConstraintLayout implements RecyclerTargetAware {

    public RecyclerView recyclerView;

    public final PageSnapHelper pageSnapHelper = new PageSnapHelper();
    private boolean nestedScrolling = false;

    private View nestedScrollChild;

    /**
     * Net distance the outer list has moved during the current gesture; its sign tells which way
     * it has to travel back.
     */
    private int scrollOffset;

    private boolean needsSnap = false;

    private int innerViewId = 0;

    private List<OnTouchListener> touchListeners = new ArrayList<>();

    public PagedConstraintLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        // The non-short-circuit | lets every listener see the event even after one returns true;
        // any true result keeps the event from the children.
        for (OnTouchListener listener : touchListeners) {
            result = result | listener.onTouch(this, ev);
        }

        if (result) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // While outer paging is still active, the fling goes to the snap helper, and its result
        // reports whether the fling was consumed.
        if (nestedScrolling) {
            return pageSnapHelper.onFling((int) velocityX, (int) velocityY);
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);

        // Scrolling back against the accumulated offset is taken by the recycler view first
        if ((scrollOffset > 0 && dy < 0) || (scrollOffset < 0 && dy > 0)) {
            // Example: scrollOffset 120 and dy -50 consume all -50 and leave 70; scrollOffset 30
            // and dy -50 consume only -30, zero the offset and leave the remaining -20 to the
            // inner list.
            if (Math.abs(scrollOffset) > Math.abs(dy)) {
                consumed[1] = dy;
                scrollOffset += dy;
            } else {
                consumed[1] = -scrollOffset;
                dy = -scrollOffset;
                scrollOffset = 0;
            }

        } else {
            // Scrolling further in the same direction is left to the inner list and to
            // onNestedScroll.
            dy = 0;
        }

        if (dy != 0) {
            this.recyclerView.scrollBy(0, dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Once the inner list scrolls by itself, outer paging is switched off for the rest of this
        // gesture.
        if (dyConsumed != 0) {
            this.nestedScrolling = false;
        }

        // Unconsumed distance means the inner list is at an edge, so that distance moves the outer
        // list and marks that a snap is needed; for example, dyUnconsumed -40 at the top gives
        // scrollOffset -40.
        if (this.nestedScrolling && target == this.nestedScrollChild && dyUnconsumed != 0) {
            scrollOffset += dyUnconsumed;
            this.recyclerView.scrollBy(0, dyUnconsumed);
            needsSnap = true;
        }

        if (dyUnconsumed > 100) {
            Log.d("ListenPager", "goes wrong");
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);

        this.nestedScrollChild = target;
        nestedScrolling = true;
        needsSnap = false;
        scrollOffset = 0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Only the configured inner RecyclerView starts outer paging, and only in portrait with
        // the outer list idle, so a running outer scroll is not interrupted.
        if (target != null && target.getId() == innerViewId && target instanceof RecyclerView) {
            boolean isLand = DimensionUtils.isLandScape(getContext());
            boolean canScroll = (this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
            canScroll = canScroll && (!isLand);

            if (canScroll) {
                return true;
            } else {
                return super.onStartNestedScroll(child, target, axes);
            }
        } else {
            return super.onStartNestedScroll(child, target, axes);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View child) {
        super.onStopNestedScroll(child);
        if (child == nestedScrollChild) {
            nestedScrollChild = null;

            // Snapping is left out while the outer list is still moving.
            if (needsSnap && (this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
                pageSnapHelper.snapToTargetExistingView();
            }
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void setTargetView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.pageSnapHelper.attachToRecyclerView(recyclerView);

        this.pageSnapHelper.setScrollSpeedFactor(3.5f);
    }

    public PagedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInnerViewId(int id) {
        this.innerViewId = id;
    }
}
