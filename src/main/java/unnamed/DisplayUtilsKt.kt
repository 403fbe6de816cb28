/*
 * Extension helpers that convert dp to pixels with a context's display metrics and bytes to KB or
 * MB, plus screen size read from the application's resources.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * Adds 0.5 before truncating, which rounds to the nearest pixel for positive sizes: 3dp at density
 * 1.5 gives 4.5 + 0.5 = 5.0, so 5.
 */
fun Float.dpToPx(context: Context): Int = (0.5f + TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics
)).toInt()

/**
 * Divides by a Double, so the result keeps its fraction: 1536 bytes gives 1.5.
 */
fun bytesToKb(size: Int): Double {
    return size / 1024.toDouble()
}

fun bytesToMb(size: Int): Double {
    return size / (1024.toDouble() * 1024.toDouble())
}

fun Int.dpToPx(context: Context): Int = this.toFloat().dpToPx(context)

fun Float.dpToPxFloat(context: Context): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics
)

fun Int.dpToPxFloat(context: Context): Float = this.toFloat().dpToPxFloat(context)

/**
 * Reads the application's metrics rather than an activity's, so the value does not depend on any
 * one window.
 */
fun getScreenHeight(): Int = ApplicationWrapper.getInstance().resources.displayMetrics.heightPixels
fun getScreenWidth(): Int = ApplicationWrapper.getInstance().resources.displayMetrics.widthPixels
