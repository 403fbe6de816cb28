/*
 * Supplies the placements that set where, and at what size, each bottom panel sits inside the call
 * screen's root ConstraintLayout. Every factory method returns a new ViewHost over
 * binding.rootContainer. The nested locators override attachView to add the panel with their own
 * layout params. A size of 0 in ConstraintLayout means match constraints, so such a view stretches
 * between the edges it is tied to.
 */
package com.netease.bae.message.impl.vchat.ui.bottom

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ViewGroupHolder
import unnamed.ViewHost

internal class BottomLocatorFactory(
    private val host: FragmentActivity,
    private val binding: ActivityVchatBinding
) {

    fun fillLocator(): ViewHost = FillLocator(binding.rootContainer)
    fun bottomWrapLocator(): ViewHost = BottomWrapLocator(binding.rootContainer)
    /**
     * This is the only placement that uses ViewGroupHolder as it is, without an attachView
     * override of its own.
     */
    fun rootLocator(): ViewHost = ViewGroupHolder(binding.rootContainer)
    fun fullWidthBottomLocator(): ViewHost = FullWidthBottomLocator(binding.rootContainer)
    fun squareBottomLocator(): ViewHost = SquareBottomLocator(binding.rootContainer)
    fun centerFillLocator(): ViewHost = CenterFillLocator(binding.rootContainer)

    /**
     * Width and height of 0, with all four edges tied to the parent, make the panel fill the whole
     * container.
     */
    class FillLocator(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(0, 0).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    class BottomWrapLocator(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {

        override fun attachView(view: View) {
            // Width 0 between start and end spans the full width; the height wraps the content,
            // and the view rests on the bottom edge with no margin.
            container.addView(view, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    class FullWidthBottomLocator(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {

        override fun attachView(view: View) {
            // Unlike BottomWrapLocator, the width is MATCH_PARENT instead of a constrained 0, and
            // the panel is lifted 182dp above the bottom edge.
            container.addView(view, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = DimensionUtils.dpToPx(182f)
            })
        }
    }

    class SquareBottomLocator(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {

        override fun attachView(view: View) {
            // Converted once and used for both sides, so the view is a 78dp square. Tying start
            // and end to the parent centres it horizontally, and it sits 83dp above the bottom
            // edge.
            val size = DimensionUtils.dpToPx(78f)
            container.addView(view, ConstraintLayout.LayoutParams(size, size).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = DimensionUtils.dpToPx(83f)
            })
        }
    }

    /**
     * Uses the same size and constraints as FillLocator, so these two placements lay out
     * identically.
     */
    class CenterFillLocator(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(0, 0).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }
}
