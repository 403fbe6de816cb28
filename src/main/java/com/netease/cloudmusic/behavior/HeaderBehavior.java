/*
 * Moves a header view vertically in response to a sibling's nested scrolls. The offset ranges from
 * a minimum that leaves stickHeight visible up to a positive over-drag. Upward scrolls collapse
 * the header before the content moves. Downward scrolls expand it only once the content can scroll
 * no further up, and only touch drags may go past zero. Every offset change goes through
 * applyOffset, which clamps the value, notifies dependent views such as HeaderBackgroundBehavior,
 * and reports progress to the listener. When a touch scroll stops, an over-dragged header animates
 * back to zero over 300 ms, and a new vertical nested scroll cancels that animation.
 */
package com.netease.cloudmusic.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import unnamed.ProgressListener;
import unnamed.StyleableRes;

public class HeaderBehavior extends ViewOffsetBehavior<View> {
	private ProgressListener scrollListener;
	private ValueAnimator offsetAnimator;
	/**
	 * maxOverDragHeight limits how far past zero the offset may be pulled down, and stickHeight is
	 * the part still visible when fully collapsed. Both default to 0.
	 */
	private int maxOverDragHeight, initialOffset = -1, stickHeight, savedOffset = -1;

	public HeaderBehavior() {
		super();
	}

	public HeaderBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray a = context.obtainStyledAttributes(attrs,
			StyleableRes.HeaderBehavior);
		stickHeight = a.getDimensionPixelSize(StyleableRes.HeaderBehavior_stickHeight, 0);
		maxOverDragHeight = a.getDimensionPixelSize(StyleableRes.HeaderBehavior_maxOverDragHeight, 0);
		a.recycle();
	}

	@Override
	public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View target, @NonNull View directTargetChild, int dx, int dy, @NonNull int[] consumed, int type) {
		if (dy != 0) {
			if (dy > 0) {
				// An upward fling while the header is at or below its rest position is swallowed
				// whole: neither the header nor the content moves.
				if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() >= 0) {
					consumed[1] = dy;
				} else {
					// Whatever the header does not take stays with the content. With offset 0 and
					// min -500, dy 50 moves the header to -50 and consumes 50.
					consumed[1] = applyScroll(target, dy, maxOverDragHeight);
				}
			} else {
				if (!directTargetChild.canScrollVertically(-1)) {
					// Flings are capped at 0 so that only touch can over-drag.
					consumed[1] = applyScroll(target, dy, type == ViewCompat.TYPE_NON_TOUCH ? 0 : maxOverDragHeight);
					// A fling that finds nothing left to consume is stopped here instead of
					// continuing.
					if (consumed[1] == 0 && type == ViewCompat.TYPE_NON_TOUCH) {
						if (directTargetChild instanceof NestedScrollingChild2) {
							((NestedScrollingChild2) directTargetChild).stopNestedScroll(type);
						}
					}
				}
			}
		}
		log("onNestedPreScroll dy: %s, scrollDown: %s, consumed[1]: %s, type: %s", dy, dy < 0 ? "true" : "false",
				consumed[1] + "", getScrollTypeName(type));
	}

	@Override
	public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
		boolean started = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
		if (started && offsetAnimator != null) {
			// Stops a running spring-back so it does not fight the new scroll.
			offsetAnimator.cancel();
		}
		log("onStartNestedScroll type: %s", getScrollTypeName(type));
		return started;
	}

	@Override
	public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
		super.onStopNestedScroll(coordinatorLayout, child, target, type);
		// Only a touch stop springs back; a fling's stop leaves the offset where it is.
		if (type == ViewCompat.TYPE_TOUCH) {
			animateCollapse(child);
		}
		log("onStopNestedScroll type: %s", getScrollTypeName(type));
	}

	private String getScrollTypeName(int type) {
		return type == ViewCompat.TYPE_TOUCH ? "TYPE_TOUCH" : "TYPE_NON_TOUCH";
	}

	private void log(String format, Object... obj) {
	}

	public int getMaxOverDragHeight() {
		return maxOverDragHeight;
	}

	int getMinOffset(View child) {
		// For example, height 600 and stickHeight 100 give -500.
		return -child.getHeight() + stickHeight;
	}

	public int getStickHeight() {
		return stickHeight;
	}

	int applyScroll(View child, int dy, int maxOffset) {
		// A positive dy lowers the offset, moving the header up.
		final int nextOffset = getTopAndBottomOffset() - dy;
		return applyOffset(nextOffset, getMinOffset(child), maxOffset, child);
	}

	int applyOffset(int newOffset, int minOffset, int maxOffset, View child) {
		int dy = getTopAndBottomOffset();
		int consumed = 0;
		// If the offset already exceeds maxOffset, as after a touch over-drag followed by a fling
		// with max 0, nothing moves and 0 is consumed.
		if (dy <= maxOffset) {
			int nextOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);
			if (dy != nextOffset) {
				setTopAndBottomOffset(nextOffset);
				CoordinatorLayout parent = (CoordinatorLayout) child.getParent();
				// This assumes the parent is a CoordinatorLayout, and it makes dependents re-run
				// onDependentViewChanged.
				parent.dispatchDependentViewsChanged(child);
				// Old offset 0 and new offset -50 give 50, matching the sign of dy.
				consumed = dy - nextOffset;
				if (null != scrollListener) {
					// The fraction is 1 at rest or when over-dragged and 0 when fully collapsed.
					// Offset -250 with a scroll height of 500 gives 0.5.
					float currentScrollY = Math.max(0, -nextOffset),
							scrollHeight = child.getHeight() - stickHeight;
					scrollListener.onProgress((int) currentScrollY, (int) scrollHeight,
							1 - currentScrollY * 1f / scrollHeight, nextOffset, child.getHeight());
				}
				log("newOffset: %s, header height: %s", nextOffset, child.getHeight());
			}
		}
		return consumed;
	}

	public void setMaxOverDragHeight(int maxOverDragHeight) {
		this.maxOverDragHeight = maxOverDragHeight;
	}

	public void animateCollapse(final View child) {
		// Nothing is animated while the header's top is at or above its parent's top.
		if (child.getTop() <= 0) return;
		final int offset = getTopAndBottomOffset();
		if (offset != 0) {
			if (offsetAnimator == null) {
				offsetAnimator = new ValueAnimator();
				offsetAnimator.setInterpolator(new DecelerateInterpolator());
				offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator valueAnimator) {
						int value = (int) valueAnimator.getAnimatedValue();
						// Each frame goes through applyOffset with the touch limit, so dependents
						// and the listener follow the animation.
						applyOffset(value, getMinOffset(child), getMaxOverDragHeight(), child);
					}
				});
			} else {
				// The single animator is reused: it is cancelled and restarted from the current
				// offset.
				offsetAnimator.cancel();
			}
			offsetAnimator.setDuration(300);
			offsetAnimator.setIntValues(offset, 0);
			offsetAnimator.start();
		} else {
			if (offsetAnimator != null && offsetAnimator.isRunning()) {
				offsetAnimator.cancel();
			}
		}
	}

	public void setScrollListener(ProgressListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
