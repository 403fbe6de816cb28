/*
 * Lets a FrameLayout and its content be dragged around inside its parent by touch, then animates
 * it back within a margin of the parent's edges. dispatchTouchEvent sees every event first. Until
 * a move passes the paging touch slop, events go on to children. Once a drag starts, children get
 * one CANCEL and later moves shift the view through offsetHelper in dragTo. On release or cancel,
 * resetTouch clears the gesture state and settleToEdge runs a ValueAnimator toward a target
 * offset, while a new down during that animation cancels it and keeps dragging. A tap within the
 * slop posts performClick on this layout, and a child that can scroll horizontally under the
 * finger stops the gesture from becoming a drag.
 */
package com.netease.cloudmusic.ui.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.DimensionUtils;

import unnamed.ViewOffsetHelper;
import unnamed.StyleableRes;

public class FloatingFrameLayout extends FrameLayout {
    /**
     * Gap kept between the settled view and the parent's padded edges.
     */
    public static final int EDGE_MARGIN = DimensionUtils.dpToPx(10f);
    /**
     * Smaller inset enforced while dragging, so the view can go nearer the edge than where it
     * settles.
     */
    private static final int EDGE_PADDING = DimensionUtils.dpToPx(5f);
    /**
     * Where the gesture went down, in offset-adjusted coordinates, used for the slop and tap
     * checks.
     */
    private float downX, downY;
    /**
     * Position already turned into offset, advanced in whole pixels by dragTo.
     */
    private float lastX, lastY;
    /**
     * -1 means no pointer is tracked.
     */
    private int activePointerId = -1;

    private int touchSlop;
    private boolean dragging;
    private final ViewOffsetHelper offsetHelper = new ViewOffsetHelper(this);
    /**
     * When false, dispatchTouchEvent hands every event straight to FrameLayout.
     */
    private boolean draggable = true;
    /**
     * Set once a child took horizontal movement, and kept until the next down or reset, so that
     * gesture can no longer start a drag.
     */
    private boolean childHandledTouch = false;
    /**
     * True from the down until a drag starts, and while it is true children have not been sent a
     * CANCEL.
     */
    private boolean pendingClick = false;
    /**
     * When true, the view always settles against the nearer side edge.
     */
    private boolean backToEdge = true;
    /**
     * Settle animation, which a down cancels and turns into a drag.
     */
    private ValueAnimator animator;

    public FloatingFrameLayout(@NonNull Context context) {
        super(context);
        readAttributes(null);
    }

    public FloatingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public FloatingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }


    private void readAttributes(@Nullable AttributeSet attrs) {
        // The paging touch slop is the threshold both for starting a drag and for counting a
        // release as a tap.
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.FloatingFrameLayout, 0, 0);
            backToEdge = a.getBoolean(StyleableRes.FloatingFrameLayout_backToEdge, true);
            a.recycle();
        }
    }


    /**
     * The remaining pointer is chosen as index 1 or 0, and lastX/lastY jump to it so the next move
     * measures from its position rather than from the lifted pointer.
     */
    private void handlePointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastX = ev.getX(newPointerIndex);
            lastY = ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Moves the view by the distance from lastX/lastY to (x, y), first shrinking dx and dy so the
     * view stays EDGE_PADDING inside the parent's padded area. Example with EDGE_PADDING 5 px and
     * no padding: getLeft() 8 and dx -10 would give -2, so dx becomes 5 - 8 = -3. Without a parent
     * nothing is clamped.
     */
    private void dragTo(float x, float y) {
        float dx = x - lastX;
        float dy = y - lastY;

        View parent = (View) getParent();
        if (parent != null) {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            final float newLeft = (float) getLeft() + dx;
            if (newLeft < left + EDGE_PADDING) {
                dx = (left + EDGE_PADDING) - getLeft();
            }
            if ((float) getRight() + dx > right - EDGE_PADDING) {
                dx = (right - EDGE_PADDING) - getRight();
            }
            final float newTop = (float) getTop() + dy;
            if (newTop < top + EDGE_PADDING) {
                dy = (top + EDGE_PADDING) - getTop();
            }
            if ((float) getBottom() + dy > bottom - EDGE_PADDING) {
                dy = (bottom - EDGE_PADDING) - getBottom();
            }
        }
        dx = (int) dx;
        dy = (int) dy;
        lastX += dx;
        lastY += dy;
        // dx and dy are cut to int before lastX and lastY advance, so the fraction carries to the
        // next move. For example, a 0.6 px move changes no offset yet.
        offsetHelper.setOffsetLeft(((int) dx + offsetHelper.getOffsetLeft()));
        offsetHelper.setOffsetTop(((int) dy + offsetHelper.getOffsetTop()));
    }

    /**
     * Picks a target left and top, then animates the offset there. With backToEdge, the view goes
     * to whichever of leftBound or rightBound puts its centre nearer the current centre, and ties
     * go right. Without it, and always vertically, the view is only pulled back inside
     * EDGE_MARGIN.
     */
    private void settleToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        int xTarget = 0, yTarget = 0;
        // left holds the view's width here, not a position.
        int left = getRight() - getLeft();
        int leftBound = parent.getPaddingLeft() + EDGE_MARGIN;
        int rightBound = parent.getWidth() - parent.getPaddingRight() - EDGE_MARGIN - left;
        int parentRight = parent.getWidth() - parent.getPaddingRight();
        int parentLeft = parent.getPaddingLeft();
        int parentTop = parent.getPaddingTop();
        int parentBottom = parent.getHeight() - parent.getPaddingBottom();
        final int x = (int) ((getLeft() + getRight()) / 2f);
        if (backToEdge) {
            // Example: parent 1000 px wide, no padding, EDGE_MARGIN 30 px, width 100. leftBound 30
            // and rightBound 870 put the centre at 80 or 920, and a centre at 400 is 320 from 80
            // and 520 from 920, so the view goes left.
            boolean toLeftEdge = Math.abs(leftBound + (left / 2f) - x)
                    < Math.abs(rightBound + (left / 2f) - x);
            xTarget = (toLeftEdge ? leftBound : rightBound);
        } else {
            if (getLeft() < parentLeft + EDGE_MARGIN) {
                xTarget = parentLeft + EDGE_MARGIN;
            } else if (getRight() > parentRight - EDGE_MARGIN) {
                xTarget = parentRight - EDGE_MARGIN - (getRight() - getLeft());
            } else {
                xTarget = getLeft();
            }
        }
        if (getTop() < parentTop + EDGE_MARGIN) {
            yTarget = parentTop + EDGE_MARGIN;
        } else if (getBottom() > parentBottom - EDGE_MARGIN) {
            yTarget = parentBottom - EDGE_MARGIN - (getBottom() - getTop());
        }
        // A target of 0 counts as none. A yTarget of 0 keeps top1 at top0, so only the horizontal
        // position animates.
        if (xTarget != 0 || yTarget != 0) {
            // Positions become offsets from the layout position, the same units the setters in the
            // update listener take.
            final int left0 = getLeft() - offsetHelper.getLayoutLeft(),
                    top0 = getTop() - offsetHelper.getLayoutTop(),
                    left1 = xTarget - offsetHelper.getLayoutLeft(),
                    top1 = (yTarget != 0 ? yTarget - offsetHelper.getLayoutTop() : top0);
            final float distance = Math.max(Math.abs(left1 - left0), Math.abs(top1 - top0));
            // Duration follows the longer of the two distances relative to the parent's width,
            // clamped to 100–350 ms. Example: 300 px across a 1000 px parent gives 240 ms, and 50
            // px gives 40, raised to 100.
            int springDuration = Math.min(350, Math.max(100, (int) (distance / parent.getMeasuredWidth() * 800)));
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(springDuration);
            final int _top1 = top1, _top0 = top0;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float factor = (Float) animation.getAnimatedValue();
                    offsetHelper.setOffsetLeft((int) (left0 + (left1 - left0) * factor));
                    offsetHelper.setOffsetTop((int) (_top0 + (_top1 - _top0) * factor));
                }
            });
            animator.start();
        }
    }

    /**
     * Ends the gesture by clearing tracking state and then starting the settle step, after a
     * cancel as well as after a release.
     */
    private void resetTouch() {
        activePointerId = -1;
        dragging = false;
        pendingClick = false;
        childHandledTouch = false;
        settleToEdge();
    }

    /**
     * Hit-tests from v downward, last child first, moving the coordinates into each child's space
     * including scroll. Reports whether a view under (x, y) can scroll horizontally against the
     * finger movement dx. checkV false skips v itself, so this layout, which always claims it can
     * scroll, is not counted.
     */
    protected boolean canChildScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canChildScroll(child, true, dx, x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        // A finger moving right (dx > 0) asks whether the view can scroll in the negative
        // direction.
        return checkV && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // True for every direction, so anything asking this view whether it can scroll sideways is
        // told yes.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!draggable) return super.dispatchTouchEvent(ev);
        float x, y;
        boolean handled = false;
        boolean callSuper = false;
        int pointerIndex;
        int action = ev.getAction();
        // The view slides by its own offset while dragged, and adding that offset keeps the
        // tracked coordinates steady as it moves under the finger. The shift is undone before the
        // event reaches children.
        ev.offsetLocation(offsetHelper.getOffsetLeft(), offsetHelper.getOffsetTop());
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                pendingClick = true;
                childHandledTouch = false;
                // Catching the view mid-settle turns straight into a drag, so this touch can never
                // become a tap.
                if (animator != null && animator.isRunning()) {
                    dragging = true;
                    pendingClick = false;
                    animator.cancel();
                }
                lastX = downX = ev.getX();
                lastY = downY = ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex == -1) {
                        resetTouch();
                        break;
                    }
                    x = ev.getX(pointerIndex);
                    float dx = Math.abs(x - lastX);
                    y = ev.getY(pointerIndex);
                    float dy = Math.abs(y - lastY);
                    // Horizontal movement that a child can scroll goes to the child. lastX/lastY
                    // follow the finger, and childHandledTouch blocks a drag for the rest of the
                    // gesture.
                    if (dx != 0 && canChildScroll(this, false, (int) (x - lastX), (int) x, (int) y)) { //判断子View是否消耗
                        lastX = x;
                        lastY = y;
                        childHandledTouch = true;
                        break;
                    }
                    if (!childHandledTouch)
                        if (dx > touchSlop || dy > touchSlop) {
                            dragging = true;
                            // In a single-pointer gesture lastX still equals downX here, so this
                            // sets lastX/lastY to the current point and the view starts following
                            // without jumping by the slop distance.
                            lastX = (x - downX > 0) ? (downX + dx) : (downX - dx);
                            lastY = (y - downY > 0) ? (downY + dy) : (downY - dy);
                            ViewParent parent = getParent();
                            if (parent != null) {
                                // Ancestors stop intercepting so they cannot take the drag over.
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            if (pendingClick) {
                                pendingClick = false;
                                //直接给child dispatch一个CANCEL，不触发两者间onTouch
                                MotionEvent cancelEvent = MotionEvent.obtain(ev);
                                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                                superDispatchTouch(cancelEvent);
                                cancelEvent.recycle();
                            }
                        }
                }
                // Runs in the same event that crossed the slop and in every later move.
                if (dragging) {
                    pointerIndex = ev.findPointerIndex(activePointerId);
                    dragTo(ev.getX(pointerIndex), ev.getY(pointerIndex));
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                x = ev.getX(index);
                y = ev.getY(index);
                lastX = x;
                lastY = y;
                // The newest pointer becomes the active one and the drag continues from its
                // position.
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(ev);
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex >= 0) {
                    lastX = ev.getX(pointerIndex);
                    lastY = ev.getY(pointerIndex);
                } else {
                    // With no index for the active pointer, pointer id 0 is used.
                    activePointerId = 0;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    resetTouch();
                    // callSuper here means the event is not passed on. Children already got a
                    // CANCEL when the drag began, and dragging was just cleared, so the final
                    // check below would otherwise forward it.
                    callSuper = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    resetTouch();
                    callSuper = true;
                } else {
                    pointerIndex = ev.findPointerIndex(activePointerId);
                    float dx = Math.abs(ev.getX(pointerIndex) - downX);
                    float dy = Math.abs(ev.getY(pointerIndex) - downY);
                    // A release within the slop of the down point on both axes counts as a tap on
                    // this layout.
                    if (dx < touchSlop && dy < touchSlop) {
                        handled = true;
                        // Posted so the click runs after the up has been dispatched to children
                        // below.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                performClick();
                            }
                        });
                    }
                }
                break;
            }
        }
        ev.offsetLocation(-offsetHelper.getOffsetLeft(), -offsetHelper.getOffsetTop());
        // Children receive events only while no drag is running.
        if (!dragging && !callSuper) {
            superDispatchTouch(ev);
            // After the up reaches children, this view's pending click and long-press callbacks
            // are dropped so the click posted above is the one that runs.
            if (handled) onCancelPendingInputEvents();
        }
        // Every event is claimed while draggable, so this layout keeps getting the rest of the
        // gesture even when no child handled the down.
        return true;
    }

    private void superDispatchTouch(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // settleToEdge reads the helper's layout positions, so the helper is told about every
        // layout pass after the children are placed.
        offsetHelper.onViewLayout();
    }


    public void setCanDrag(boolean draggable) {
        // Read at the start of each dispatched event.
        this.draggable = draggable;
    }
}
