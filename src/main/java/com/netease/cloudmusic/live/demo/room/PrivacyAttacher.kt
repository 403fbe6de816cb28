/*
 * Places a view with wrap width and a fixed 53dp height in the room's constraint layout. It is
 * centered on the chat view, with its bottom tied to the chat's top.
 */
package com.netease.cloudmusic.live.demo.room

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.live.demo.room.widget.PagedConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.addViewWithAnchor

class PrivacyAttacher(container: PagedConstraintLayout) :
    unnamed.ConstraintLayoutFactory(container) {
    override fun attachView(view: View) {
        // The height is fixed at 53dp; at density 2 that is 106 + 0.5, which truncates to 106 px.
        container.addViewWithAnchor(view, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                53f,
                appDisplayMetrics
            ) + 0.5f).toInt()
        ).apply {
            bottomToTop = unnamed.ViewIds5.chat
            // The -4dp margin overlaps the chat slightly. At density 2, -8 + 0.5 = -7.5 truncates
            // to -7 px, so negative values come out one pixel short.
            bottomMargin = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -4f,
                appDisplayMetrics
            ) + 0.5f).toInt()
            startToStart = unnamed.ViewIds5.chat
            endToEnd = unnamed.ViewIds5.chat
        })
    }
}
