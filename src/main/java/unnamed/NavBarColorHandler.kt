/*
 * Applies the nav_bar_color query parameter as the activity's navigation bar color. A value that
 * Color.parseColor cannot read is ignored, with a toast only in debug builds.
 */
package unnamed

import android.graphics.Color
import android.net.Uri
import com.netease.cloudmusic.immersive.ActivityImmersionHelper
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ToastHelper

class NavBarColorHandler(immersive: ActivityImmersionHelper<*, *>) : UriParamMatcher(immersive, "nav_bar_color") {
    override fun matchQueryParam(uri: Uri, queryParam: String): Boolean {
        try {
            immersive.activity.window.customNavigationBarColor(
                Color.parseColor(queryParam)
            )
        } catch (e: IllegalArgumentException) {
            if (AppUtils.isAppDebug()) {
                ToastHelper.showToast("Unknown color")
            }
        }
        // Returns true even when parsing failed, so the parameter still counts as matched.
        return true
    }
}
