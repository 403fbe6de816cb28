/*
 * Adds a view to the ConstraintLayout container at wrap-content size, horizontally centered on
 * playCenter with its bottom tied to playCenter's top.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.utils.appDisplayMetrics

class LayoutApplier(parent: ConstraintLayout) : ViewGroupHolder<ConstraintLayout>(parent) {
    override fun attachView(view: View) {
        container.addView(
            view,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomToTop = ViewIds.playCenter
                // Converts -4dp to pixels, adds 0.5 and truncates, so the view overlaps playCenter
                // slightly; at density 3, -12 + 0.5 = -11.5, which truncates to -11.
                bottomMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4f, appDisplayMetrics) + 0.5f).toInt()
                startToStart = ViewIds.playCenter
                endToEnd = ViewIds.playCenter
            }
        )
    }
}
