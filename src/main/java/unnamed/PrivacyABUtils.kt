package unnamed

import com.netease.cloudmusic.abtest2.IABTestManager

/**
 * Whether opening a party room only preloads the room's detail (group T) instead of entering the
 * room's view models at once (group C, also when the A/B service or the experiment is missing).
 */
object PrivacyABUtils {
    fun isEnabled(): Boolean =
        ServiceFacade.getService(IABTestManager::class.java)?.checkBelongGroupT("partyRoomDetailPreload", false) ?: false
}
