package com.netease.bae.feed.impl.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import unnamed.ViewGroupHolder

class VideoLayoutTarget(layout: FrameLayout) : ViewGroupHolder<FrameLayout>(layout) {

    /**
     * Both sizes are MATCH_PARENT, so the player view fills the layout.
     */
    override fun attachView(view: View) {
        container.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

}
