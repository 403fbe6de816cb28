/*
 * Places a view in the ConstraintLayout just above the pk entrance container, centred horizontally
 * on it.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics

class PkEntranceHolder(parent: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(parent) {
    override fun attachView(view: View) {
        // Constraining start and end to the container centres the view; bottom-to-top puts it
        // above.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.bottomToTop = ViewIds5.pkEntranceContainer
            // -4 dp is converted to pixels and rounded; at density 2.0, -8 + 0.5 = -7.5 truncates
            // to -7, so the view overlaps the container by 7 px.
            it.bottomMargin =
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4f, appDisplayMetrics) + 0.5f).toInt()
            it.startToStart = ViewIds5.pkEntranceContainer
            it.endToEnd = ViewIds5.pkEntranceContainer
        }
        container.addViewWithAnchor(view, layoutParams)
    }
}
