package unnamed

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * The colour of the given resource id in the application's current theme.
 */
fun getAppColor(@ColorRes id: Int): Int = ContextCompat.getColor(ApplicationWrapper.getInstance(), id)

/**
 * A new drawable for the given resource id, from the application's resources.
 */
fun getAppDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(ApplicationWrapper.getInstance(), id)
