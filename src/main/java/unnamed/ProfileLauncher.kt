package unnamed

import android.content.Context
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.Profile
import com.sankuai.waimai.router.core.UriRequest

/**
 * Opens a user's profile page; nothing opens for a null profile.
 */
object ProfileLauncher {

    fun launch(context: Context, profile: Profile?) {
        val user = profile ?: return
        val request = UriRequest(context, RouterConst.getUri(listOf("profile/detail")))
        request.putExtra("userId", user.userId)
        KRouter.route(request)
    }
}
