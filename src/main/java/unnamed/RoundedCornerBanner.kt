/*
 * Banner that shows one drawable resource in a Fresco SimpleDraweeView with separate corner radii.
 * Radii default to 12dp and the height to 160dp, with width matching the parent. The image view is
 * built and loaded once at construction, and createView hands out that same instance.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF

class RoundedCornerBanner(
    context: FragmentActivity,
    @DrawableRes private val imageResId: Int,
    private val topLeftRadius: Float = 12.dpF(),
    private val topRightRadius: Float = 12.dpF(),
    private val bottomLeftRadius: Float = 12.dpF(),
    private val bottomRightRadius: Float = 12.dpF(),
    private val height: Int = 160.dp()
) : BaseConstraintBanner<SimpleDraweeView>(context) {
    private val imageView: SimpleDraweeView = SimpleDraweeView(context).apply {
        // 加载图片资源
        ServiceLocator.instance.getService(IImage::class.java).loadImage(
            this,
            "res:///${imageResId}"
        )
        // 设置圆角
        hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.resources).setRoundingParams(
            RoundingParams().setCornersRadii(
                topLeftRadius,
                topRightRadius,
                bottomRightRadius,
                bottomLeftRadius
            )
        ).build()
    }

    /**
     * Returns the view built at construction rather than creating a new one.
     */
    override fun createView(): SimpleDraweeView {
        return imageView
    }

    /**
     * Only the height is configurable; the width always fills the parent.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            height
        )
    }
}
