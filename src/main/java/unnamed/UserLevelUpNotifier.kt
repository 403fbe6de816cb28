/*
 * Observes session notifications with code 3014 for the rest of the process and, for each level-up
 * message among them, routes to user/levelup with avatar and level as query parameters.
 */
package unnamed

import android.app.Application
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.message.p2p.UserLevelUpMsg
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage

object UserLevelUpNotifier {

    fun observeLevelUp(application: Application) {
        val service = ServiceLocator.instance.getService(ISessionService::class.java)
        val liveData = service.getNtf().observeMessage(3014)
        // observeForever has no lifecycle owner, so this observer is never removed automatically.
        liveData.observeForever {
            showLevelUp(it)
        }
    }

    private fun showLevelUp(baseMessage: NtfMessage) {
        // Messages of any other type on this code are ignored.
        if (baseMessage is UserLevelUpMsg) {
            val route = "user/levelup"
            // A null avatar becomes an empty parameter and a null level becomes 1, giving level=1
            // in the URI.
            val avatar = baseMessage.avatarImg ?: ""
            val level = baseMessage.level ?: 1
            val uri = RouteParamUtils.buildPathUri(listOf(route)).buildUpon()
                .appendQueryParameter("avatar", avatar)
                .appendQueryParameter("level", level.toString())
                .build()
            // The route is started with the application instance from ApplicationWrapper, not an
            // activity.
            KRouter.route(RouteRequest(ApplicationWrapper.getInstance(), uri))
        }
    }

}
