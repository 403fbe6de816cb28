/*
 * Builds the cottage pendant view for the message detail screen and supplies an attacher that adds
 * its view to the pendant container. The attacher uses new layout parameters, replacing whatever
 * the view carried.
 */
package com.netease.bae.message.impl.detail.holder

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.cottage.CpCottagePendantView
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory

class PendantHolderFactory {

    fun createPendantHolder(host: MessageDetailFragment, binding: MessageDetailFragmentBinding) : CpCottagePendantView {
        val pendantContainerAttacher = PendantContainerAttacher(binding.cpPendantContainer)

        return CpCottagePendantView(host, pendantContainerAttacher)
    }

    private class PendantContainerAttacher(container: ConstraintLayout) : ConstraintLayoutFactory(container) {
        override fun attachView(view: View) {
            // Dip values are converted with the display metrics and rounded by adding 0.5 before
            // truncation; at density 2.75, 46 dp gives 126.5 + 0.5 = 127 px.
            val size = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, appDisplayMetrics) + 0.5f).toInt()
            val lp = ConstraintLayout.LayoutParams(size, size)
            lp.endToEnd = ConstraintSet.PARENT_ID
            // Both horizontal sides are tied to the parent, so the square is centered in the width
            // left after the 16 dp end margin. It is centered vertically as well.
            lp.marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt()
            lp.startToStart = ConstraintSet.PARENT_ID
            lp.bottomToBottom = ConstraintSet.PARENT_ID
            lp.topToTop = ConstraintSet.PARENT_ID

            container.addView(view, lp)
        }
    }
}
