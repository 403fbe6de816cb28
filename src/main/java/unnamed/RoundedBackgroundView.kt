/*
 * Banner that fills its constraint parent with one plain View whose background is a solid colour
 * with separate corner radii. The view and its background are built once in init, and createView
 * returns that same instance every time.
 */
package unnamed

import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp

class RoundedBackgroundView(context: FragmentActivity,
                            private val topLeft: Int = 12.dp(),
                            private val topRight: Int = 12.dp(),
                            private val bottomLeft: Int = 12.dp(),
                            private val bottomRight: Int = 12.dp(),
                            private val marginTop: Int = 0,
                            @ColorRes private var color: Int = R.color.white_100) : BaseConstraintBanner<View>(context) {
    private val view: View
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Height 0 with top and bottom constrained to the parent stretches the view between the
        // parent's edges, starting marginTop below the top.
        val ll = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0.dp())
        ll.topMargin = marginTop
        ll.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        ll.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        return ll
    }

    init {
        view = View(context)
        // Corner sizes are pixel values (12.dp() by default) converted back to dp. They are passed
        // in top-left, top-right, bottom-right, bottom-left order, which differs from the
        // constructor order.
        view.background = GradientBuilder.solid(view.resources.getColor(color))
                .withCorner(CornerRadius.Corners.of(DimensionUtils.pxToDp(topLeft).toFloat(), DimensionUtils.pxToDp(topRight).toFloat(), DimensionUtils.pxToDp(bottomRight).toFloat(), DimensionUtils.pxToDp(bottomLeft).toFloat()))
                .build()
    }

    override fun createView(): View {
        return view
    }
}
