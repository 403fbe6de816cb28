/*
 * Builds the UncoverMaskPlugin for the message detail screen. The plugin gets the host fragment,
 * the optional maskMatch and a FloatingButtonContainer over binding.messageDetailRoot. attachView
 * places each attached view as a 46dp square on the end edge, 20dp in from the side. It sits 20dp
 * above the view with id ViewIds3.floatingLayout, lower than AltMaskHolderFactory's 80dp.
 */
package com.netease.bae.message.impl.detail.holder

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.message.impl.detail.mask.UncoverMaskPlugin
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds3

class MaskHolderFactory {
    fun create(host: MessageDetailFragment, binding: MessageDetailFragmentBinding,maskMatch:MaskPageParam?): UncoverMaskPlugin {
        return UncoverMaskPlugin(host, FloatingButtonContainer(binding.messageDetailRoot),maskMatch)
    }

    class FloatingButtonContainer(layout: InputConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // Width and height are the same 46dp, rounded to pixels by the +0.5 before toInt: at
            // density 3, 46dp becomes 138.5 and then 138px.
            container.addView(view, ConstraintLayout.LayoutParams(
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, appDisplayMetrics) + 0.5f).toInt(),
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, appDisplayMetrics) + 0.5f).toInt()
            ).apply {
                // 0 is the parent id, so the end edge is tied to the root layout's end.
                endToEnd = 0
                marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics) + 0.5f).toInt()
                // The 20dp bottom gap is measured from the top of the floatingLayout view, because
                // of the constraint on the next line.
                bottomMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics) + 0.5f).toInt()
                bottomToTop = ViewIds3.floatingLayout
            })
        }
    }
}
