/*
 * Draws an inner stroke ring on an avatar image. It reuses the avatar's stroked-circle decorator
 * or creates one, and a data-binding adapter exposes this with the width converted from dp to
 * pixels.
 */
package unnamed

import androidx.databinding.BindingAdapter
import com.netease.appcommon.ui.avatar.AvatarImage
import com.netease.cloudmusic.utils.DimensionUtils

fun AvatarImage.applyInnerStroke(stroke: Float, strokeColor: Int) {
    val decorator: StrokedCircleDecorator =
        decoratorsMap[StrokedCircleDecorator::class.java] as? StrokedCircleDecorator ?: run {
            // With no decorator yet, a zero or negative width returns without adding one. An
            // existing decorator still gets the new value.
            if (stroke <= 0) {
                return
            }
            val d = StrokedCircleDecorator(this, 7)
            d.setShape(shape)
            addDecorator(d)
            d
        }
    decorator.setStroke(stroke, strokeColor)
}

@BindingAdapter(value = ["innerStrokeWidth", "innerStrokeColor"])
fun setInnerStroke(avatarImage: AvatarImage, stroke: Float, strokeColor: Int) {
    avatarImage.applyInnerStroke(DimensionUtils.dpToPxF(stroke), strokeColor)
}
