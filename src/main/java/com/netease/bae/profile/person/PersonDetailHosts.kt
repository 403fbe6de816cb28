package com.netease.bae.profile.person

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ConstraintLayoutFactory

/**
 * Where the person page's header and toolbar plugins put their views: the base info across the
 * bottom of the header, the voice sign above it at the start, the privacy room entry above it at
 * the end, and the toolbar filling its container.
 */
class PersonBaseInfoHost(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
    override fun attachView(view: View) {
        container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT).also {
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }
}

class VoiceSignPluginHost(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
    override fun attachView(view: View) {
        container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).also {
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.marginStart = DimensionUtils.dpToPx(16f)
            it.bottomMargin = DimensionUtils.dpToPx(120f)
        })
    }
}

class PrivacyRoomHost(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
    override fun attachView(view: View) {
        container.addView(view, ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(50f), DimensionUtils.dpToPx(64f)).also {
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.marginEnd = DimensionUtils.dpToPx(8f)
            it.bottomMargin = DimensionUtils.dpToPx(120f)
        })
    }
}

class ToolbarHost(layout: ConstraintLayout) : ConstraintLayoutFactory(layout) {
    override fun attachView(view: View) {
        container.addView(view, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
    }
}
