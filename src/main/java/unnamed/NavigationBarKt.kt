/*
 * Window extensions that set the navigation bar color and pick light or dark button icons from the
 * color's perceived brightness.
 */
package unnamed

import android.os.Build
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.Window
import androidx.core.graphics.ColorUtils
import kotlin.math.sqrt

public fun Window.customNavigationBarColor(originColor: Int, darkIcons: Boolean = true) {

    val r = android.graphics.Color.red(originColor)
    val g = android.graphics.Color.green(originColor)
    val b = android.graphics.Color.blue(originColor)

    // Weighted brightness: white gives 255, and pure green gives sqrt(65025*.691), about 211, so
    // both count as bright above 195.
    val lum = sqrt(r * r * .241 + g * g * .691 + b * b * .068).toInt()

    var color = originColor
    if (darkIcons && lum > 195) {
        if (Build.VERSION.SDK_INT >= 27) {
            lightNavigationBar(true)
        } else {
            //api < 27 不支持改系统导航栏文字颜色，如果非黑色直接返回会看不清导航栏按钮
            color = ColorUtils.blendARGB(originColor, 0xFF000000.toInt(), 0.2f)
        }
    } else {
        lightNavigationBar(false)
    }
    // Writes the color only when it differs from the current one.
    if (navigationBarColor != color) {
        navigationBarColor = color
    }
}

/**
 * true sets the light-bar flag, which gives dark icons, and false clears it. Below API 27 nothing
 * changes.
 */
fun Window.lightNavigationBar(isDark: Boolean) {
    if (Build.VERSION.SDK_INT >= 27) {
        decorView.let {
            it.systemUiVisibility =
                if (isDark) {
                    it.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    it.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                }
        }
    }
}
