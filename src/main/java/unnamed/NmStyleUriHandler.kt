/*
 * Handles the nm_style query parameter. The value "sbt" hides the action bar and shows the status
 * bar, and every path returns false.
 */
package unnamed

import android.net.Uri
import com.netease.cloudmusic.immersive.ActivityImmersionHelper

class NmStyleUriHandler(immersive: ActivityImmersionHelper<*, *>) : UriParamMatcher(immersive, "nm_style") {
    override fun matchQueryParam(uri: Uri, queryParam: String): Boolean {
        if (queryParam == "sbt") {
            immersive.hideActionBar()
            immersive.setStatusBarVisible(true)
            return false
        }
        return false
    }
}
