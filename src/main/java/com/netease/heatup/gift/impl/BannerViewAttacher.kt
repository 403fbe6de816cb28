/*
 * Adds a banner view to the tip container at full width, vertically centered by its top and bottom
 * parent constraints, with fixed start and end margins.
 */
package com.netease.heatup.gift.impl

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory

internal class BannerViewAttacher(tipContainer: ConstraintLayout) : ConstraintLayoutFactory(tipContainer) {
    override fun attachView(view: View) {
        container.addView(view, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).let {
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // Each dp margin becomes pixels rounded to the nearest whole value by adding 0.5
            // before truncation, e.g. at density 1.5, 17dp is 25.5 px and becomes 26.
            it.marginStart = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, appDisplayMetrics) + 0.5f).toInt()
            it.marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, appDisplayMetrics) + 0.5f).toInt()
            it
        })
    }
}
