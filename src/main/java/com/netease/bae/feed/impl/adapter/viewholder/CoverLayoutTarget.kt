/*
 * Attaches a player view by adding it to the group returned by getParent(), with no explicit
 * layout parameters.
 */
package com.netease.bae.feed.impl.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import com.netease.cloudmusic.live.hybrid.webview.widget.RoundedFrameLayout
import unnamed.ViewGroupHolder

class CoverLayoutTarget(layout: RoundedFrameLayout) : ViewGroupHolder<FrameLayout>(layout) {

    override fun attachView(view: View) {
        getParent().addView(view)
    }

}
