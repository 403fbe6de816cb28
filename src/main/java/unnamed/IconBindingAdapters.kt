/*
 * Data-binding adapter that gives a view a ripple background whose radius comes from the bound dp
 * value or, failing that, from the view's layout size.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.databinding.BindingAdapter
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import kotlin.math.min

object IconBindingAdapters {

    @JvmStatic
    @BindingAdapter("iconRippleBackground")
    fun setIconRippleBackground(view: View, radiusDp: Int) {
        // The ripple has no content or mask drawable, so only the ripple itself is drawn and its
        // radius below sets its extent.
        val rippleDrawable = RippleDrawable(
            ColorStateList.valueOf(
                0x1A22252B
            ),
            null, null
        )
        val layoutParams = view.layoutParams
        // A positive radiusDp wins and is converted to pixels. Otherwise the radius is half the
        // smaller positive layout dimension, for example width 80 and height 40 give 20.
        // match_parent and wrap_content are negative, so the positive checks skip them.
        val radiusPx = when {
            radiusDp > 0 -> {
                DimensionUtils.dpToPx(radiusDp)
            }
            layoutParams != null -> {
                val height = layoutParams.height
                val width = layoutParams.width
                when {
                    height > 0 && width > 0 -> {
                        min(height, width) / 2
                    }
                    height > 0 -> {
                        height / 2
                    }
                    width > 0 -> {
                        width / 2
                    }
                    else -> {
                        // Fallback of 20 dp when neither layout dimension is a fixed positive
                        // size.
                        20.dp()
                    }
                }
            }
            else -> {
                -1
            }
        }
        // -1 is RippleDrawable's automatic radius, used when the view has no layout params yet.
        rippleDrawable.radius = radiusPx
        view.background = rippleDrawable
    }
}
