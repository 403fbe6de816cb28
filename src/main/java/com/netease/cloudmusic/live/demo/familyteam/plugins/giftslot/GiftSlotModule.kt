/*
 * Builds the family team gift slot queue, wired to an attacher that places each slot view in the
 * family team root layout. Each slot sits at the start edge, offset below the status bar
 * guideline.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds

class GiftSlotModule {
    fun createSlot(fragment: Fragment, binding: FamilyTeamFragmentBinding): FamilyGiftSlot {
        val slotAttacher = GiftSlotAttacher(binding.familyTeamRoot)
        return FamilyGiftSlot(fragment, slotAttacher)
    }

    class GiftSlotAttacher(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            val layout = container as ConstraintLayout
            // Slot height is 42dp. At density 3 that is 126 px plus 0.5, truncated to 126, and the
            // 114dp top margin likewise becomes 342.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f, appDisplayMetrics) + 0.5f).toInt()
            ).apply {
                // The top margin is measured from the status bar guideline, not from the top of
                // the parent.
                topToBottom =  ViewIds.familyTeamStatusBarGuideline
                startToStart =  ConstraintLayout.LayoutParams.PARENT_ID
                marginStart =  (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt()
                topMargin =  (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114f, appDisplayMetrics) + 0.5f).toInt()
            }
            layout.addView(view, layoutParams)
        }
    }
}
