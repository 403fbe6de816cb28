/*
 * Adds a view to the constraint layout, pinned to the parent's end and sitting just above the view
 * with id livingContainer, at a fixed 50 by 64 dp size.
 */
package com.netease.bae.profile.person

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIdConstants

internal class LivingContainerAttacher(
    layout: ConstraintLayout
): ConstraintLayoutFactory(layout) {

    override fun attachView(view: View) {
        // Each dp value becomes pixels rounded to the nearest whole number: at density 2.75, 50 dp
        // is 137.5, plus 0.5 gives 138.
        val size = ConstraintLayout.LayoutParams(
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, appDisplayMetrics) + 0.5f).toInt(),
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, appDisplayMetrics) + 0.5f).toInt())
        size.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        size.bottomToTop = ViewIdConstants.livingContainer
        size.marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, appDisplayMetrics) + 0.5f).toInt()

        size.bottomMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, appDisplayMetrics) + 0.5f).toInt()
        container.addView(view, size)
    }
}
