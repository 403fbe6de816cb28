/*
 * A MarginCell showing one SimpleDraweeView whose image starts loading when the cell is
 * constructed, with each corner rounded by its own radius, 12dp by default.
 */
package unnamed

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF

/**
 * 带圆角的图片
 */
class RoundedImageHolder(
    context: FragmentActivity,
    private val imageUrl: String,
    private val topLeft: Float = dpF(12),
    private val topRight: Float = dpF(12),
    private val bottomLeft: Float = dpF(12),
    private val bottomRight: Float = dpF(12),
    private val height: Int = dp(160),
    marginTop: Int = 0) : MarginCell<SimpleDraweeView>(context, marginTop) {

    private val view: SimpleDraweeView = SimpleDraweeView(context)

    init {
        ServiceLocator.instance.getService(IImage::class.java).loadImage(view, imageUrl)
        // setCornersRadii takes topLeft, topRight, bottomRight, bottomLeft, so the two bottom
        // radii are passed in the opposite order to the constructor's parameters.
        val roundingParams = RoundingParams().setCornersRadii(
            topLeft,
            topRight,
            bottomRight,
            bottomLeft
        )
        view.hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.resources)
            .setRoundingParams(roundingParams)
            .build()
    }

    override fun createView(): SimpleDraweeView {
        // Returns the view built at construction, so every call gives the same instance with its
        // image and rounding already set.
        return view
    }

    override fun createLayoutParams(): LinearLayout.LayoutParams {
        // The image fills the width at a fixed height (160dp by default).
        return LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
    }

}
