package unnamed

import android.net.Uri
import com.netease.cloudmusic.immersive.ActivityImmersionHelper

class ImmersiveUriHandler(immersive: ActivityImmersionHelper<*, *>) : UriParamMatcher(immersive, "immersive") {

    /**
     * "immersive=true" draws the page under a transparent status bar, "false" gives the bar back;
     * other values change nothing.
     */
    override fun matchQueryParam(uri: Uri, queryParam: String): Boolean {
        when (queryParam) {
            "true" -> immersive.setStatusBarVisible(true)
            "false" -> immersive.setStatusBarVisible(false)
            else -> return false
        }
        return true
    }
}
