/*
 * Positions a background view behind an AppBarLayout whose ScrollHeaderBehavior lets it be pulled
 * below rest. Measuring copies the header's maxOffset into the child's top padding. Layout then
 * shifts the child up by the same amount, so that padded strip sits above the child's laid-out
 * top. Every AppBarLayout move offsets the child to the bar's top, and while that top is positive
 * it stretches the child's first child to cover the gap.
 */
package com.netease.cloudmusic.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.behavior.ViewOffsetBehavior
import com.netease.cloudmusic.utils.DimensionUtils

/**
 * 垂直列表页面头部背景
 */
@Suppress("LeakingThis")
class ScrollBackgroundBehavior : ViewOffsetBehavior<View>, INoProguard {

    /**
     * Height in pixels of the strip hidden above the child. It starts at 100dp and is replaced by
     * the ScrollHeaderBehavior's value on each measure.
     */
    var maxOffset = DimensionUtils.dpToPx(100f)

    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returns the behavior of the first dependency that uses ScrollHeaderBehavior, or null. Each
     * dependency's layout params must be CoordinatorLayout params, or the cast throws.
     */
    private fun findFirstDependency(views: List<View>): ScrollHeaderBehavior? {
        for (i in views.indices) {
            val view = views[i]
            val layoutParams = view.layoutParams
            val coordinatorLayout = layoutParams as CoordinatorLayout.LayoutParams
            val behavior = coordinatorLayout.behavior
            if (behavior is ScrollHeaderBehavior) {
                return behavior
            }
        }
        return null
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        //也可以使用getTopAndBottomOffset()方法
        val top = dependency.top
        setTopAndBottomOffset(top)

        if (child is ViewGroup) {
            if (child.childCount > 0) {
                val firstChild = child.getChildAt(0)
                if (top > 0) {
                    firstChild.translationY = -top.toFloat()
                    firstChild.pivotX = firstChild.measuredWidth / 2.toFloat()
                    firstChild.pivotY = 0F
                    // Example: a first child 200px tall with top 50 is moved up 50px and scaled by
                    // (50 + 200) / 200 = 1.25 from its top edge, so it spans 250px. A zero
                    // measured height would give infinity, which coerceIn caps at Float.MAX_VALUE.
                    val scale = ((top.toFloat() + firstChild.measuredHeight.toFloat()) / firstChild.measuredHeight.toFloat())
                        .coerceIn(-Float.MAX_VALUE, Float.MAX_VALUE)
                    firstChild.scaleY = scale
                    firstChild.scaleX = scale
                } else {
                    firstChild.translationY = 0F
                    firstChild.scaleX = 1F
                    firstChild.scaleY = 1F
                }
            }
        }
        return false
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        child.translationY = -maxOffset.toFloat()
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout, child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ): Boolean {
        val dependencies = parent.getDependencies(child)
        val scrollHeaderBehavior = findFirstDependency(dependencies)
        if (scrollHeaderBehavior != null) {
            maxOffset = scrollHeaderBehavior.maxOffset
        }
        child.setPadding(child.paddingLeft, maxOffset, child.paddingRight, child.paddingBottom)
        return super.onMeasureChild(
            parent,
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed
        )
    }
}
