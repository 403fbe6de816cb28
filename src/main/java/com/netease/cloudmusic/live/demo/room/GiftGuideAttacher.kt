/*
 * Places a view inside the room's constraint layout. It is centered horizontally on the gift
 * container and sits just above it, with its top anchored to the mini game container.
 */
package com.netease.cloudmusic.live.demo.room

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.addViewWithAnchor
import unnamed.setAnchorTop

class GiftGuideAttacher(container: PagedConstraintLayout) :
    unnamed.ViewGroupHolder<ConstraintLayout>(container) {
    override fun attachView(view: View) {
        view.setAnchorTop(unnamed.ViewIds5.miniGameContainer)
        container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToTop = unnamed.ViewIds5.giftContainer
            // Converts 3.5dp to pixels and rounds half up by adding 0.5f before truncating; at
            // density 2 this gives 7.0 + 0.5 = 7.5, which becomes 7 px.
            bottomMargin = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3.5f,
                appDisplayMetrics
            ) + 0.5f).toInt()
            startToStart = unnamed.ViewIds5.giftContainer
            endToEnd = unnamed.ViewIds5.giftContainer
        })
    }
}
