/*
 * Places each view passed to attachView in the live container as a square pinned to the parent's
 * top-left corner. Before that, it calls setAnchorBottom with the animation container id and
 * setAnchorTop with the chat list id.
 */
package com.netease.cloudmusic.live.demo.hatking

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ViewGroupHolder
import unnamed.ViewIds
import unnamed.setAnchorBottom
import unnamed.setAnchorTop

class HatKingViewAttacher(layout: PagedConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {

    override fun attachView(view: View) {
        view.setAnchorBottom(ViewIds.animationContainer)
        view.setAnchorTop(ViewIds.chatRecyclerView)

        // Each side is 40dp in pixels. Adding 0.5 before toInt rounds to the nearest pixel: at
        // density 1.33125, 53.25 becomes 53.
        container.addView(view, ConstraintLayout.LayoutParams(
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, appDisplayMetrics) + 0.5f).toInt(),
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, appDisplayMetrics) + 0.5f).toInt()
        ).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }

}
