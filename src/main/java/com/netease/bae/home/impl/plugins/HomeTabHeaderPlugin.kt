/*
 * Sets up the header area of the home tab fragment. HeaderEntranceAttacher wraps the fragment
 * binding's bottomPanel, and HomeEntryPlugin is constructed with the host fragment and that
 * attacher, so views attached through it land in that panel.
 */
package com.netease.bae.home.impl.plugins

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netease.bae.home.impl.HomeTabFragment
import com.netease.bae.home.impl.databinding.BizHomeTabFragmentBinding
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ViewGroupHolder

class HomeTabHeaderPlugin(private val host: HomeTabFragment, private val binding: BizHomeTabFragmentBinding) {

    private val headerEntrance = HeaderEntranceAttacher(binding.bottomPanel)

    init {
        HomeEntryPlugin(host, headerEntrance)
    }

    /**
     * Holds a ConstraintLayout as the target container for views attached through attachView.
     */
    class HeaderEntranceAttacher(layout: ConstraintLayout) :  ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            // A width of 0 with start and end constrained stretches the view across the panel.
            // Constraining both top and bottom centres it vertically, and the 6dp bottom margin
            // shifts it upward.
            container.addView(view, ConstraintLayout.LayoutParams(
                    0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                bottomMargin = DimensionUtils.dpToPx(6f)
            })
        }
    }
}
