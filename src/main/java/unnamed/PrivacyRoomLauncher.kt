package unnamed

import android.app.Activity
import com.netease.appservice.router.KRouter

/**
 * Opens a secret room through the party room route, with the other user as its target.
 */
object PrivacyRoomLauncher {

    fun launch(activity: Activity?, liveRoomNo: String, targetUserId: String, source: String) {
        // Without an activity or a room number there is nothing to open.
        if (activity == null || liveRoomNo.isEmpty()) return
        val url = RouterConst.getUri(arrayListOf("party/room")).buildUpon()
            .appendQueryParameter("liveRoomNo", liveRoomNo)
            .appendQueryParameter("targetUserId", targetUserId)
            .appendQueryParameter("source", source)
            .build().toString()
        KRouter.routeInternal(activity, url)
    }
}
