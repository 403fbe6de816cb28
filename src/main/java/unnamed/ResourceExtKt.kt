/*
 * Resource lookups through ContextCompat. The top-level functions use the application context from
 * ApplicationWrapper. The Context extensions use the receiver, so theme-dependent results follow
 * that context.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.common.ApplicationWrapper

fun getColor(@ColorRes color: Int): Int {

    return ContextCompat.getColor(ApplicationWrapper.getInstance(), color)
}

fun Context.getColor(@ColorRes color: Int): Int {

    return ContextCompat.getColor(this, color)
}

fun getDrawable(@DrawableRes drawable: Int): Drawable? {

    return ContextCompat.getDrawable(ApplicationWrapper.getInstance(), drawable)
}

fun Context.getDrawable(@DrawableRes drawable: Int): Drawable? {

    return ContextCompat.getDrawable(this, drawable)
}
