/*
 * Places a view in the live container, pinned to the container's end edge and sitting directly
 * above the binding's spacerStart view, with a small end margin; its size follows its own content.
 */
package com.netease.cloudmusic.live.demo.room.pets

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory

internal class LiveContainerAttacher(
    private val binding: LiveInfoLayoutBinding,
    layout: PagedConstraintLayout
) : ConstraintLayoutFactory(layout) {

    override fun attachView(view: View) {
        with(container as ConstraintLayout) {
            val param = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                endToEnd = ConstraintSet.PARENT_ID
                // Pinning the bottom to the spacer's top keeps the view stacked above it; only end
                // and bottom are constrained, so start and top are left free.
                bottomToTop = binding.spacerStart.id
                // 3dp, rounded to the nearest pixel
                marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, appDisplayMetrics) + 0.5f).toInt()
            }
            addView(view, param)
        }
    }
}
