/*
 * Builds view holders that place InfoAdapter's plugin views in the call screen's rootContainer.
 * Each createLocator call returns a new InfoLocator. It is an inner class so that attachView can
 * read the centre guideline id from the binding.
 */
package com.netease.bae.message.impl.vchat.ui.info

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import unnamed.ViewGroupHolder
import unnamed.ViewHost

class InfoLayoutFactory constructor(
    private val host: FragmentActivity,
    private val binding: ActivityVchatBinding,
) {

    fun createLocator(): ViewHost {
        return InfoLocator(binding.rootContainer)
    }

    inner class InfoLocator constructor(
        layout: ConstraintLayout
    ) : ViewGroupHolder<ConstraintLayout>(layout) {

        override fun attachView(view: View) {
            view.run {
                // MATCH_CONSTRAINT with start and end on the parent makes the view span the full
                // width. Its top is pinned to the centre guideline, and with no bottom constraint
                // its wrap-content height grows downward from there.
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintSet.PARENT_ID
                    topToTop = binding.guidelineCenter.id
                    endToEnd = ConstraintSet.PARENT_ID
                }
            }.also {
                container.addView(view, it)
            }
        }
    }

}
