/*
 * Lets a received session notification through only when in-app notifications are on and the
 * active activity is neither a voice/video match nor a full-screen party. In that case it returns
 * the chain's output, and otherwise it returns false.
 */
package unnamed

import com.netease.bae.message.impl.isPartyFullScreen
import com.netease.bae.message.impl.isVoiceVideoMatch
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.bae.user.i.profile.IUserBizService

class InAppNotificationFilter: ChainFilter<ReceivedSessionViewMeta>() {
    override fun intercept(chain: Stage2<ReceivedSessionViewMeta, Boolean>): Boolean {
        val inAppNotification = ServiceLocator.getService(IUserBizService::class.java).inAppNotification()
        val activity = ServiceLocator.getService(ActivityProvider::class.java).nowActiveActivity
        if (inAppNotification && !activity.isVoiceVideoMatch() && !activity.isPartyFullScreen()) {
            return chain.output
        }
        return false
    }
}
