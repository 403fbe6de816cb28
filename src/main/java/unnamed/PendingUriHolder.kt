/*
 * Holds at most one URI to route later, once an activity is available.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter

object PendingUriHolder {
    var pendingUri: Uri? = null
        private set
    fun routePendingUri(activity: FragmentActivity) {
        pendingUri?.let {
            // The URI is cleared only after the route call, so routing happens once per saved URI.
            KRouter.route(activity, it, 1)
            pendingUri = null
        }
    }

    fun savePendingUri(uri: Uri) {
        // Saving again replaces any URI that has not been routed yet.
        pendingUri = uri
    }
}
