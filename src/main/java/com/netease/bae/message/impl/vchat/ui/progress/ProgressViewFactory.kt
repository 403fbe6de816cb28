/*
 * Provides the two places in the root ConstraintLayout where a progress hint can be attached.
 * ProgressAdapter uses the top locator for render types 1 and 3 and the bottom one for type 2.
 * Each locator adds the view across the parent's full width with wrap-content height.
 */
package com.netease.bae.message.impl.vchat.ui.progress

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ViewGroupHolder
import unnamed.ViewHost

/**
 * 进度条上下套的位置
 */
class ProgressViewFactory(private val host: FragmentActivity,
                          private val binding : ActivityVchatBinding) {

    fun createTopLocator() : ViewHost{
        return ProgressTopAttacher(binding.rootContainer)
    }

    fun createBottomLocator() : ViewHost{
        return ProgressBottomAttacher(binding.rootContainer)
    }

    class ProgressTopAttacher(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            // Width 0 means match constraints, so start and end to parent stretch it to full
            // width; top and bottom to parent center it vertically.
            container.addView(view, ConstraintLayout.LayoutParams(0, -2).apply {
                this.startToStart = ConstraintSet.PARENT_ID
                this.endToEnd = ConstraintSet.PARENT_ID
                this.topToTop = ConstraintSet.PARENT_ID
                this.bottomToBottom = ConstraintSet.PARENT_ID
            })
        }
    }

    class ProgressBottomAttacher(layout: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(0, -2).apply {
                this.startToStart = ConstraintSet.PARENT_ID
                this.endToEnd = ConstraintSet.PARENT_ID
                this.bottomToBottom = ConstraintSet.PARENT_ID
                // Pinned 206dp above the parent's bottom edge instead of centered.
                this.bottomMargin = DimensionUtils.dpToPx(206f)
            })
        }
    }

}
