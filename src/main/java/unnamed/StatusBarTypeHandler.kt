/*
 * Handles the status_bar_type query parameter. Every value except "light" passes true to
 * setLightStatusBar, "light" passes false, and the match always reports true.
 */
package unnamed

import android.net.Uri
import com.netease.cloudmusic.immersive.ActivityImmersionHelper

class StatusBarTypeHandler(immersive: ActivityImmersionHelper<*, *>) : UriParamMatcher(
    immersive,
    "status_bar_type"
) {
    override fun matchQueryParam(uri: Uri, queryParam: String): Boolean {
        val isDark = queryParam != "light"
        immersive.setLightStatusBar(isDark)
        return true
    }
}
