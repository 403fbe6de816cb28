package com.netease.bae.feed.impl.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import unnamed.ViewGroupHolder

class VideoLayoutTarget(layout: FrameLayout) : ViewGroupHolder<FrameLayout>(layout) {

    /**
     * -1 is MATCH_PARENT, so the player view fills the layout.
     */
    override fun attachView(view: View) {
        container.addView(view, FrameLayout.LayoutParams(-1, -1))
    }

}
