/*
 * Adds a parent-filling child view to a FrameLayout, offset from the top.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.cloudmusic.utils.dp

class FrameOverlay(container: FrameLayout) : ViewGroupHolder<FrameLayout>(container)  {

    override fun attachView(root: View) {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The top margin of 60 goes through dp(), which shrinks the view's height by that amount.
        params.topMargin = 60.dp()
        container.addView(root, params)
    }
}
