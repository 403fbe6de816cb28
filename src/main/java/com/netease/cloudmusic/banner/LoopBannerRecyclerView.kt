/*
 * A RecyclerView that can ask an ancestor to stop intercepting touches as soon as a gesture
 * starts, so drags inside the banner are not taken over by a scrolling parent. The public flags
 * are read on each ACTION_DOWN, and requestSuperLevel selects which ancestor gets the request.
 */
package com.netease.cloudmusic.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView

class LoopBannerRecyclerView<T>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :NovaRecyclerView<T>(context, attrs, defStyleAttr) {
    var touchDisescaped = false

    /**
     * When true, a banner with one item or none skips the request and leaves the parent free to
     * handle the gesture.
     */
    var considerItemCount = false

    var requestSuperLevel = 1

    constructor(context: Context):this(context,null)

    constructor(context: Context,attrs:AttributeSet?):this(context,attrs,0)


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val result = super.onInterceptTouchEvent(e)
        // Only the down event triggers the request; super's intercept result is returned
        // unchanged.
        if (touchDisescaped && e.actionMasked == MotionEvent.ACTION_DOWN) {
            if(considerItemCount && (adapter?.itemCount ?: 0) <=1){
                return result
            }
            var parentParent: ViewParent? = parent
            // With requestSuperLevel 3 the loop runs twice, moving from the parent up two more
            // levels; a value of 1 or less skips the loop and targets the direct parent.
            for (i in 1 until requestSuperLevel) {
                if (parentParent != null) {
                    parentParent = parentParent.parent
                }
                if (parentParent == null) {
                    break
                }
            }
            parentParent?.requestDisallowInterceptTouchEvent(true)
        }
        return result
    }

}
