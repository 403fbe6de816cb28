/*
 * Places a wrap-sized view in the room's constraint layout. It is centered horizontally on the
 * play center view, and its bottom is constrained to the play center's top.
 */
package com.netease.cloudmusic.live.demo.room

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.addViewWithAnchor

class PlayCenterAttacher(container: PagedConstraintLayout) :
    unnamed.ViewGroupHolder<ConstraintLayout>(container) {
    override fun attachView(view: View) {
        container.addViewWithAnchor(view,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomToTop = unnamed.ViewIds5.playCenter
                // The negative margin lets the view overlap the play center. At density 3, -8dp
                // gives -24 + 0.5 = -23.5, and toInt truncates that toward zero to -23 px.
                bottomMargin = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -8f,
                    appDisplayMetrics
                ) + 0.5f).toInt()
                startToStart = unnamed.ViewIds5.playCenter
                endToEnd = unnamed.ViewIds5.playCenter
            }
        )
    }
}
