/*
 * Adds a view to the held FrameLayout so that it fills the container both ways. The view sits
 * below a 20dp top margin.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.netease.cloudmusic.utils.dp

internal class ContainerViewAttacher(container: FrameLayout) : ViewGroupHolder<FrameLayout>(container) {

    override fun attachView(view: View) {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.topMargin = dp(20)
        container.addView(view, layoutParams)
    }

}
