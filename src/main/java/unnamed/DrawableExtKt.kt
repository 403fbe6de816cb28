/*
 * Converts Android drawables into Compose painters, clamps requested sizes and copies an
 * ImageRequest4's placeholder, fade, rounding and scale type onto a Drawee hierarchy.
 * resolveDrawable and requireDrawable supply the drawable itself, from an explicit object or a
 * resource id.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.DraweeHolder
import com.google.accompanist.imageloading.DrawablePainter

/**
 * Throws IllegalStateException rather than returning null when the resource cannot be loaded.
 */
internal fun Context.requireDrawable(@DrawableRes resId: Int): Drawable =
    AppCompatResources.getDrawable(this, resId) ?: error("Invalid resource ID: $resId")

/**
 * Bitmap and color drawables map to direct painters; any other drawable is mutated first so the
 * painter's changes do not reach other drawables sharing its constant state.
 */
internal fun Drawable.toPainter() = when (this) {
    is BitmapDrawable -> BitmapPainter(bitmap.asImageBitmap())
    is ColorDrawable -> ColorPainter(Color(color))
    else -> with(mutate()) { DrawablePainter(this) }
}

/**
 * Returns Unspecified unchanged, null if either side is under 0.5, otherwise the size with
 * infinite sides replaced by Unspecified's. Example: Size(0.3, 100) gives null; Size(Infinity, 40)
 * keeps 40 and takes Unspecified's width; a NaN side fails the 0.5 check and gives null.
 */
internal fun sanitizeSize(size: Size) =
    when {
        size == Size.Unspecified -> size
        !size.isPositiveSize() -> null
        else -> Size(
            width = if (!size.width.isInfinite() && !size.width.isNaN()) size.width else Size.Unspecified.width,
            height = if (!size.height.isInfinite() && !size.height.isNaN()) size.height else Size.Unspecified.height
        )
    }

private fun Size.isPositiveSize(): Boolean =
    width >= 0.5f && height >= 0.5f

/**
 * Only a GenericDraweeHierarchy is updated; other hierarchies are left untouched. A missing fade
 * duration becomes 0 and a missing scale type becomes CENTER_CROP.
 */
internal fun DraweeHolder<*>.applyRequest(request: ImageRequest4) {
    val holder = hierarchy as? com.facebook.drawee.generic.GenericDraweeHierarchy ?: return
    holder.setPlaceholderImage(request.placeholderDrawable)
    holder.setFadeDuration(request.fadeDuration ?: 0)
    holder.setRoundingParams(request.roundingParams)
    holder.setActualImageScaleType(request.scaleType ?: ScalingUtils.ScaleType.CENTER_CROP)
}

/**
 * An explicit drawable wins; otherwise a non-zero resId is loaded and may throw, while a null or 0
 * resId yields null.
 */
internal fun ImageRequest4.resolveDrawable(drawable: Drawable?, @DrawableRes resId: Int?): Drawable? =
        drawable ?: resId?.takeIf { it != 0 }?.let { context.requireDrawable(it) }
