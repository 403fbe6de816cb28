/*
 * Anchors the guide bubble to the confirm button inside the root ConstraintLayout; the view must
 * already carry ConstraintLayout.LayoutParams, or the cast throws.
 */
package com.netease.heatup.gift.impl

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.heatup.gift.impl.databinding.GiftPanelBinding
import unnamed.ViewGroupHolder

/**
 * Places the guide bubble above the confirm button.
 */
internal class BubbleViewAttacher(
    private val binding: GiftPanelBinding,
    rootContainer: ConstraintLayout
) : ViewGroupHolder<ConstraintLayout>(rootContainer) {
    override fun attachView(view: View) {
        val params = (view.layoutParams as ConstraintLayout.LayoutParams).also {
            // Needs a measured button: e.g. 100 px wide with 2dp as 4 px gives (100 + 4) / 2 = 52
            // px of start margin, which shifts the bubble, centered between the button's edges,
            // toward its end.
            val offset = (binding.confirmButton.measuredWidth + DimensionUtils.dpToPx(2f)) / 2
            it.bottomToTop = binding.confirmButton.id
            it.startToStart = binding.confirmButton.id
            it.endToEnd = binding.confirmButton.id
            it.marginStart = offset
        }
        container.addView(view, params)
    }
}
