/*
 * Builds view holders that place a header view inside the call screen's rootContainer. Each
 * createLocator call returns a new HeaderLocator. It is an inner class so that attachView can read
 * the binding's icon, close button and guideline ids. The header holders created by
 * VChatHeaderAdapter receive one of these as their ViewHost.
 */
package com.netease.bae.message.impl.vchat.ui.header

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ViewGroupHolder
import unnamed.ViewHost
import android.view.View

class HeaderLayoutFactory constructor(
    private val host: FragmentActivity,
    private val binding: ActivityVchatBinding,
) {

    fun createLocator(): ViewHost {
        return HeaderLocator(binding.rootContainer)
    }

    inner class HeaderLocator constructor(
        layout: ConstraintLayout
    ) : ViewGroupHolder<ConstraintLayout>(layout) {

        override fun attachView(view: View) {
            view.run {
                // MATCH_CONSTRAINT lets the four constraints set the size. The view fills the
                // width between iconImage's end and closeButton's start, less 8 dp and 11 dp of
                // margin, and the height between the top and centre guidelines.
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                ).apply {
                    startToEnd = binding.iconImage.id
                    topToTop = binding.guidelineTop.id
                    bottomToBottom = binding.guidelineCenter.id
                    endToStart = binding.closeButton.id
                    marginStart = DimensionUtils.dpToPx(8f)
                    marginEnd = DimensionUtils.dpToPx(11f)
                }
            }.also {
                container.addView(view, it)
            }
        }
    }

}
