/*
 * Builds the privacy page route from a room number, a target user and a source, and opens it
 * through KRouter.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.ApplicationWrapper

object PrivacyRouter {
    fun openPrivacy(
        activity: FragmentActivity?,
        liveRoomNo: String,
        targetUserId: String,
        source: String
    ) {
        // Without an activity, the application instance is used as the routing context.
        KRouter.routeInternal(
            activity ?: ApplicationWrapper.getInstance(),
            buildPrivacyUri(liveRoomNo, targetUserId, source)
        )
    }

    /**
     * For example, room 12, user 34 and source feed add liveRoomNo=12&targetUserId=34&source=feed
     * to the party/privacy route, and Uri.Builder encodes each value.
     */
    fun buildPrivacyUri(liveRoomNo: String, targetUserId: String, source: String): Uri {
        return RouterConst.getUri(arrayListOf("party/privacy"))
            .buildUpon()
            .appendQueryParameter("liveRoomNo", liveRoomNo)
            .appendQueryParameter("targetUserId", targetUserId)
            .appendQueryParameter("source", source)
            .build()
    }
}
