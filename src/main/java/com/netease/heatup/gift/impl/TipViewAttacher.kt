/*
 * Adds a tip view to the tip container, sized to its content and vertically centered by its top
 * and bottom parent constraints, with the same margins as the banner attacher.
 */
package com.netease.heatup.gift.impl

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory

internal class TipViewAttacher(tipContainer: ConstraintLayout) : ConstraintLayoutFactory(tipContainer) {
    override fun attachView(view: View) {
        container.addView(view, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).let {
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // At density 3 the margins come to 24 px at the start and 51 px at the end; adding 0.5
            // rounds fractional results to the nearest pixel.
            it.marginStart = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, appDisplayMetrics) + 0.5f).toInt()
            it.marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, appDisplayMetrics) + 0.5f).toInt()
            it
        })
    }
}
