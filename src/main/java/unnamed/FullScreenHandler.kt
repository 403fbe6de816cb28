package unnamed

import android.net.Uri
import com.netease.cloudmusic.immersive.ActivityImmersionHelper

class FullScreenHandler(immersive: ActivityImmersionHelper<*, *>) : UriParamMatcher(immersive, "full_screen") {

    /**
     * "full_screen=true" hides the action bar and lets the content fill the window; any other
     * value changes nothing.
     */
    override fun matchQueryParam(uri: Uri, queryParam: String): Boolean {
        if (queryParam == "true") {
            immersive.hideActionBar()
            immersive.applyFullScreen()
            return true
        }
        return false
    }
}
