/*
 * Builds the FingerGuessMaskPlugin for the message detail screen and gives it a container over
 * binding.messageDetailRoot. create passes the host fragment, that container and the optional
 * maskMatch straight to the plugin. FloatingLayerContainer.attachView places each view it receives
 * as a 46dp square on the root's end edge. The square sits above the view with id
 * ViewIds3.floatingLayout, 80dp higher than MaskHolderFactory's button.
 */
package com.netease.bae.message.impl.detail.holder

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.mask.FingerGuessMaskPlugin
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.message.impl.ui.InputConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ConstraintLayoutFactory
import unnamed.ViewIds3

class AltMaskHolderFactory {
    fun create(host: MessageDetailFragment, binding: MessageDetailFragmentBinding, maskMatch: MaskPageParam?): FingerGuessMaskPlugin {
        return FingerGuessMaskPlugin(host, FloatingLayerContainer(binding.messageDetailRoot), maskMatch)
    }

    class FloatingLayerContainer(layout: InputConstraintLayout) : ConstraintLayoutFactory(layout) {
        override fun attachView(view: View) {
            // Each dp value becomes pixels with applyDimension, and adding 0.5 before toInt rounds
            // to the nearest pixel: at density 2.75, 46dp is 126.5, plus 0.5 is 127.0, so the view
            // is 127px.
            container.addView(view, ConstraintLayout.LayoutParams(
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, appDisplayMetrics) + 0.5f).toInt(),
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, appDisplayMetrics) + 0.5f).toInt()
            ).apply {
                // 0 is ConstraintLayout's parent id, so the view's end edge is tied to the end
                // edge of the root layout.
                endToEnd = 0
                marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, appDisplayMetrics) + 0.5f).toInt()
                // An 80dp gap is kept below the view, where MaskHolderFactory's container keeps
                // 20dp.
                bottomMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, appDisplayMetrics) + 0.5f).toInt()
                // The bottom edge is constrained to the top of the floatingLayout view, so the
                // bottom margin is measured from that view and not from the screen bottom.
                bottomToTop = ViewIds3.floatingLayout
            })
        }
    }
}
