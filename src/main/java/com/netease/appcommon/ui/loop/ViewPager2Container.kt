/*
 * Sits around a ViewPager2 and, during horizontal touches, decides whether its parent may
 * intercept. It finds the pager among its children and, when its parent is a LoopViewPager, reads
 * the input state, orientation, position and count from that instead. On down it blocks parent
 * interception, and on up or cancel it releases it. On move it hands the gesture to the parent for
 * mostly vertical drags, or for drags past the first or last page. Vertical pagers, disabled input
 * and a single page skip all of this.
 */
package com.netease.appcommon.ui.loop

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPager2Container @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var viewPager: View? = null
    private var downX = 0
    private var downY = 0
    private var loopViewPager: LoopViewPager? = null


    /**
     * Only the one-argument addView is overridden, so the pager is found only when added this way
     * or by inflation. The parent is read at this point, so the container must already be inside
     * the LoopViewPager.
     */
    override fun addView(child: View?) {
        super.addView(child)
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is ViewPager2) {
                viewPager = childAt
                break
            }
        }
        if (parent is LoopViewPager) {
            loopViewPager = parent as LoopViewPager
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is ViewPager2) {
                viewPager = childAt
                break
            }
        }
        if (parent is LoopViewPager) {
            loopViewPager = parent as LoopViewPager
        }
    }

    private fun shouldSkipIntercept(): Boolean {
        val userInputEnabled: Boolean
        val hasAdapter: Boolean
        val loopPager = loopViewPager
        userInputEnabled = if (loopPager != null) {
            loopPager.isUserInputEnabled()
        } else {
            (viewPager as ViewPager2).isUserInputEnabled
        }
        // With a LoopViewPager, an adapter is taken as present.
        hasAdapter = if (loopViewPager == null) {
            (viewPager as ViewPager2).adapter != null
        } else {
            true
        }
        // Skips when input is off, or when there is an adapter with at most one item.
        return !userInputEnabled || (hasAdapter && getItemCount() <= 1)
    }


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (viewPager == null) {
            return super.onInterceptTouchEvent(ev)
        }
        if (shouldSkipIntercept() || getOrientation2() == ViewPager2.ORIENTATION_VERTICAL) {
            return super.onInterceptTouchEvent(ev)
        }
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x.toInt()
            downY = ev.y.toInt()
            // Claims the gesture from the start, before the direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev?.action == MotionEvent.ACTION_MOVE) {
            val moveX = ev.x.toInt()
            val moveY = ev.y.toInt()
            updateParentIntercept(moveX, abs(moveX - downX), abs(moveY - downY))
        } else {
            // Any other action, such as up or cancel, hands control back to the parent.
            parent.requestDisallowInterceptTouchEvent(false)
        }

        return super.onInterceptTouchEvent(ev)
    }

    private fun updateParentIntercept(moveX: Int, absDx: Int, absDy: Int) {
        // Only mostly horizontal moves are judged against the page edges.
        if (absDx > absDy) {
            val disallow: Boolean
            val currentItem = if (loopViewPager != null) {
                loopViewPager!!.getCurrentIndex() - 2
            } else
                (viewPager as ViewPager2).currentItem
            val maxCount = getItemCount()
            // On the first page, a rightward finger move releases to the parent. On the last page,
            // a leftward move releases too. Any other horizontal move keeps the block.
            disallow = if (currentItem == 0 && moveX - downX > 0) {
                false
            } else {
                currentItem != maxCount - 1 || moveX - downX >= 0
                // 如果是最后一页，并且是向左滑，则反拦截。
            }
            parent.requestDisallowInterceptTouchEvent(disallow)
        } else if (absDy > absDx) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    private fun getOrientation2(): Int {
        return if (loopViewPager != null) {
            loopViewPager!!.getViewPagerOrientation()
        } else {
            (viewPager as ViewPager2).orientation
        }
    }


    private fun getItemCount(): Int {
        return if (loopViewPager != null) {
            // With auto-loop on, this is the pager adapter's count including the two copies, for
            // example 5 for showCount 3. Otherwise it is showCount.
            if (loopViewPager!!.isAutoLoopEnabled()) {
                (viewPager as ViewPager2).adapter?.itemCount ?: 0
            } else {
                loopViewPager!!.showCount
            }
        } else {
            (viewPager as ViewPager2).adapter?.itemCount ?: 0
        }
    }
}
