/*
 * Builds a profile/detail router request for the user in a Profile and hands it to KRouter. The
 * user id, the normal profile source and the user's base data go in as extras.
 */
package unnamed

import android.content.Context
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.Profile
import com.sankuai.waimai.router.core.UriRequest

/**
 * Opens the profile page of a user seen in a room's or family's chat.
 */
object UserProfileNavigator {

    @JvmStatic
    fun open(context: Context, profile: Profile?) {
        // A null profile, user base or user id, or an empty id, returns before any request is
        // built.
        val userId = profile?.userBase?.userId?.takeIf { it.isNotEmpty() } ?: return
        val request = UriRequest(context, RouterConst.getUri(listOf("profile/detail")))
        request.putExtra("userId", userId)
        request.putExtra("profile_source", ProfileSource.Normal.value)
        profile.userBase?.let { request.putExtra("profile", it) }
        KRouter.route(request)
    }

    @JvmStatic
    fun openProfile(context: Context, profile: Profile?) = open(context, profile)
}
