package unnamed

import android.graphics.drawable.Drawable
import com.facebook.drawee.drawable.ScalingUtils

/**
 * How a browser page shows an image while it loads: whether the progress ring shows, and the
 * placeholder and failure images with their scale types.
 */
data class DisplayOptions(
    val showProgress: Boolean,
    val placeholderImage: Drawable,
    val placeholderScaleType: ScalingUtils.ScaleType,
    val failureImage: Drawable,
    val failureScaleType: ScalingUtils.ScaleType,
)
