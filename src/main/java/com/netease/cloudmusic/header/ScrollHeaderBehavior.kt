/*
 * Lets an AppBarLayout be pulled below its resting position, up to a positive offset of maxOffset
 * pixels, and springs it back once the nested scroll stops. onNestedPreScroll sends two cases to
 * doScroll, which clamps the change: downward pulls at the top of the content, and upward scrolls
 * while an overscroll remains. Other scrolls fall through to AppBarLayout's own handling.
 * onStopNestedScroll starts a decelerating animation back to 0, and an offset change made from
 * outside that animation cancels it.
 */
package com.netease.cloudmusic.header

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.BiFunction
import unnamed.StyleableRes

@Suppress("LeakingThis")
class ScrollHeaderBehavior : AppBarLayout.Behavior, INoProguard {

    /**
     * True only while the animator's own update sets the offset, so setTopAndBottomOffset does not
     * cancel the animation that is driving it.
     */
    private var animating = false
    var revertAnimationCallback: BiFunction<Int, Int, Unit>? = null
    var maxOffset = DimensionUtils.dpToPx(100f)

    private val animator: ValueAnimator by lazy {
        ValueAnimator().apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                animating = true
                setTopAndBottomOffset(it.animatedValue as Int)
                revertAnimationCallback?.invoke(topAndBottomOffset, maxOffset)
                animating = false
            }
        }
    }

    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // The context must be non-null here, or the !! throws.
        context!!.obtainStyledAttributes(attrs, StyleableRes.ScrollHeaderBehavior).run {
            // Set from the maxOverScrollDistance attribute, or kept at the default when the attribute is absent.
            maxOffset = getDimensionPixelSize(
                StyleableRes.ScrollHeaderBehavior_maxOverScrollDistance,
                maxOffset
            )
            recycle()
        }
    }

    //将业务主动下拉的距离限制在最大的下拉距离和0之间
    private fun doScroll(dy: Int): Int {
        // Returns the applied distance as a positive number for either direction. Example with
        // maxOffset 300 and offset 100: dy 60 lowers the offset to 40 and returns 60, while dy
        // -250 raises it by min(250, 200) to 300 and returns 200. An offset below 0 (a collapsed
        // bar) or above maxOffset returns 0, leaving the default scrolling in charge.
        val offset = topAndBottomOffset
        val min = maxOffset
        val max = 0
        if (offset < max || min < offset) {
            //超出最小偏移量 不可滚动
            return 0
        }
        if (dy > 0) {
            val limit = Math.min(dy, offset)
            setTopAndBottomOffset(offset - limit)
            revertAnimationCallback?.invoke(topAndBottomOffset, maxOffset)
            return limit
        } else {
            val limit = Math.min(-dy, min - offset)
            setTopAndBottomOffset(offset + limit)
            revertAnimationCallback?.invoke(topAndBottomOffset, maxOffset)
            return limit
        }
    }

    private fun startRevertAnimIfNeeded() {
        val offset = topAndBottomOffset
        if (offset > 0) {
            animator.setIntValues(offset, 0)
            //回弹时长与当前偏移成正比，满距时为 300ms
            animator.duration = (offset * 300f / maxOffset).toLong()
            animator.start()
        }
    }

    /**
     * Any offset change from outside the animator, including doScroll and layout, first cancels a
     * running revert.
     */
    override fun setTopAndBottomOffset(offset: Int): Boolean {
        if (!animating) {
            animator.cancel()
        }
        return super.setTopAndBottomOffset(offset)
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        layoutDirection: Int
    ): Boolean {
        val result = super.onLayoutChild(parent, abl, layoutDirection)
        //将偏移限制在 [-totalScrollRange, maxOffset] 之间
        setTopAndBottomOffset(MathUtils.clamp(topAndBottomOffset, -abl.totalScrollRange, maxOffset))
        return result
    }

    /**
     * @param target NestedScrollingChild2
     * @param type ViewCompat.TYPE_NON_TOUCH:由于快滚中产生的滚动
     *             ViewCompat.TYPE_TOUCH:手动滚动
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (dy != 0) {
            val offset = topAndBottomOffset
            if (dy > 0) {
                // An upward scroll first uses up an existing pull-down before the bar itself
                // collapses.
                if (offset > 0) {
                    consumed[1] = doScroll(dy)
                }
            } else if (!target.canScrollVertically(-1)) {
                //与canScrollVertically(1)相反 此处表示向上滑动，内容向下移动
                consumed[1] = doScroll(dy)
                val min = maxOffset
                val max = 0
                // The offset was read before doScroll, so nothing is consumed here only when the
                // header already sits at maxOffset. A fling in that state is stopped.
                if (offset in max..min && consumed[1] == 0 && type == ViewCompat.TYPE_NON_TOUCH && target is NestedScrollingChild2) {
                    target.stopNestedScroll(type)
                }
            }
            if (consumed[1] != 0) {
                //父类可消耗距离大于0 刚表示此次滑动可以全部由这个控件处理,否则走默认
                return
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        // Only a positive offset, meaning a pulled-down header, is animated back; a collapsed or
        // resting bar is left where it is.
        startRevertAnimIfNeeded()
    }
}
