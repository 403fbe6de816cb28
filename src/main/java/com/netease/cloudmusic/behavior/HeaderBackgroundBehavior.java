/*
 * Sizes and moves a background view that follows a sibling header whose behavior is a
 * HeaderBehavior. During measure, its height becomes the header's measured height, or the fixed
 * bgHeight attribute, plus the header's max over-drag and offset. Its children are stretched to
 * full width at the same time. Layout places the view so its bottom sits on the header's bottom,
 * and every header move keeps that alignment. Each header move also gives the children a
 * half-speed parallax shift and a zoom when the header is pulled down. bgHeight of -1 means
 * "follow the header".
 */
package com.netease.cloudmusic.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import java.util.List;

import unnamed.StyleableRes;

public class HeaderBackgroundBehavior extends ViewOffsetBehavior<View> {
	private final Rect bounds = new Rect();

	/**
	 * Stays -1 until the first measure with a changed height stores the header's max over-drag.
	 * The non-fixed parallax shift is based on it.
	 */
	private int initialTranslationY = -1;

	private int bgHeight = -1;

	private int offset;

	@Override
	protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		final View header = findHeaderView(parent.getDependencies(child));
		// Update the background size if needed
		if (header != null && !hasFixedHeight()) {
			final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)
					child.getLayoutParams();

			final Rect bounds = this.bounds;
			// The bottom sits on the header bottom plus offset, and the top is measuredHeight
			// above it. For example, header bottom 600, measured height 650 and zero margins give
			// top -50, so the extra over-drag height hangs above the header.
			bounds.set(parent.getPaddingLeft() + lp.leftMargin,
					header.getBottom() - lp.bottomMargin - child.getMeasuredHeight() + lp.topMargin,
					parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
					header.getBottom() - lp.bottomMargin + offset);

			child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
		} else {
			// Without a header or with a fixed height, lay out normally
			super.layoutChild(parent, child, layoutDirection);
		}
	}

	/**
	 * Returns the first dependency whose behavior is a HeaderBehavior, or null. This assumes every
	 * dependency has CoordinatorLayout.LayoutParams.
	 */
	View findHeaderView(List<View> views) {
		final int z = views.size();
		for (int i = 0; i < z; i++) {
			final View view = views.get(i);
			if (((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior()
					instanceof HeaderBehavior) {
				return view;
			}
		}
		return null;
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		return ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams())
				.getBehavior() instanceof HeaderBehavior;
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		if (!hasFixedHeight()) {
			// Moves the view so its bottom equals the header bottom plus offset. With header
			// bottom 500 and view bottom 600, it moves by -100.
			ViewCompat.offsetTopAndBottom(child, dependency.getBottom() - child.getBottom() + offset);
		}

		// Now we need to handle any parallax children
		final ViewGroup vg = (ViewGroup) child;
		int z = vg.getChildCount();
		for (int i = 0; i < z; i++) {
			View c = vg.getChildAt(i);
			int baseHeight = c.getMeasuredHeight();
			// The scale grows only when the header is pulled down. Header top 100 with base height
			// 400 gives 1.25, while a negative top clamps to 1.
			float scale = MathUtils.clamp((dependency.getTop() * 1.0f + baseHeight) / baseHeight, 1f,
					Integer.MAX_VALUE);
			if (hasFixedHeight()) {
				c.setTranslationY(dependency.getTop() > 0 ? dependency.getTop() / 2f : 0f);
			} else {
				// The view already moves fully with the header, so adding -top/2 makes children
				// trail at half speed. Top -200 with initialTranslationY 150 gives a translation
				// of 250, so the net movement is -100.
				c.setTranslationY(-dependency.getTop() / 2f + initialTranslationY + offset);
			}
			c.setScaleX(scale);
			c.setScaleY(scale);
		}

		return super.onDependentViewChanged(parent, child, dependency);
	}

	@Override
	public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
								  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		final View header = findHeaderView(parent.getDependencies(child));

		if (header != null) {
			final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)
					header.getLayoutParams();

			final HeaderBehavior behavior = (HeaderBehavior) lp.getBehavior();
			if (behavior == null) {
				return false;
			}
			final int maxOverDrag = behavior.getMaxOverDragHeight();

			// We make the background view header size, plus the maxOverScroll allowed,
			// otherwise we won't cover that gap when we overscroll
			final int targetHeight =
					(hasFixedHeight() ? bgHeight : header.getMeasuredHeight()) + maxOverDrag + offset;
			// Layout params and children are rewritten only when the height actually changes.
			if (targetHeight != child.getLayoutParams().height) {
				child.getLayoutParams().height = targetHeight;

				if (child instanceof ViewGroup) {
					if (initialTranslationY == -1) {
						initialTranslationY = maxOverDrag;
					}

					final ViewGroup vg = (ViewGroup) child;
					final int z = vg.getChildCount();
					for (int i = 0; i < z; i++) {
						final View c = vg.getChildAt(i);
						ViewGroup.LayoutParams params = c.getLayoutParams();
						params.width = ViewGroup.LayoutParams.MATCH_PARENT;

						if (hasFixedHeight()) {
							params.height = bgHeight + offset;
						} else {
							params.height = header.getMeasuredHeight() + offset;
							// Pushing children down by the over-drag lines them up with the
							// header, because the view extends that far above it.
							c.setTranslationY(maxOverDrag + offset);
						}
					}
				}
			}
		}

		// We always return false as we never really measured
		return false;
	}

	public HeaderBackgroundBehavior() {
		super();

	}

	public HeaderBackgroundBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray a = context.obtainStyledAttributes(attrs,
			StyleableRes.HeaderBgBehavior);
		// Without the attribute, bgHeight stays -1 and the background follows the header's height.
		bgHeight = a.getDimensionPixelSize(StyleableRes.HeaderBgBehavior_bgHeight, -1);
		a.recycle();
	}

	private boolean hasFixedHeight() {
		return bgHeight != -1;
	}
}
