/*
 * Colors the toolbar and the status bar area from the top_bar_bg_color query parameter.
 */
package unnamed

import android.graphics.Color
import android.net.Uri
import com.netease.cloudmusic.immersive.ActivityImmersionHelper

class TopBarBgColorHandler(immersive: ActivityImmersionHelper<*, *>) : UriParamMatcher(immersive, "top_bar_bg_color") {

    override fun matchQueryParam(uri: Uri, queryParam: String): Boolean {
        try {
            // The value is given without "#". For example, ff0000 becomes #ff0000, which is red.
            val bgColor = Color.parseColor("#$queryParam")
            immersive.toolbar?.setBackgroundColor(bgColor)
            immersive.statusBarHolder?.setBackgroundColor(bgColor)
        } catch (e: IllegalArgumentException) {
            // An unparsable color is logged and leaves both views unchanged.
            e.printStackTrace()
        }
        // True is returned whether or not parsing succeeded.
        return true
    }
}
