/*
 * Opens the gift panel a gift URI asks for. It reads uid, giftId, tab, scene and source from the
 * query. When the request context is not a FragmentActivity it only posts true to the
 * ObserverProvider3 observer. Otherwise a missing uid is taken from the MessageDetailViewModel2
 * profile and a missing source is inferred from the activity. The source then picks
 * IPartyService.openGift or IGiftRemoteService.openGiftDialog. Every path ends with
 * callback.onProgress(200).
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.impl.detail.MessageDetailActivity
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import com.netease.heatup.gift.service.IGiftRemoteService
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler

class GiftUriHandler : UriHandler() {
    /**
     * Accepts every request, so any URI routed to this handler is processed.
     */
    override fun shouldHandle(request: UriRequest): Boolean {

        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        var userId = request.uri.getQueryParameter("uid")
        // A non-numeric value such as giftId=abc makes toLong throw, which runCatching turns into
        // 0L; a missing parameter also ends as 0L. The tab is read the same way and defaults to 0.
        val giftId = runCatching {
            request.uri.getQueryParameter("giftId")?.toLong()
        }.getOrNull() ?: 0L
        val giftTab = runCatching {
            request.uri.getQueryParameter("tab")?.toInt()
        }.getOrNull() ?: 0

        val scene = runCatching {
            request.uri.getQueryParameter("scene")
        }.getOrNull() ?: ""

        var source = runCatching {
            request.uri.getQueryParameter("source")
        }.getOrNull() ?: ""


        val repository = request.context
        // Without a FragmentActivity no ViewModel or dialog can be used, so the handler only
        // notifies the observer and reports completion.
        if (repository !is FragmentActivity) {
            ServiceLocator.getService(IEventCenter::class.java)
                .of(ObserverProvider3::class.java)
                .getObserver()
                .post(true)
            callback.onProgress(200)
            return
        }

        if (userId.isNullOrEmpty()) {
            // ViewModelProvider returns the activity's existing MessageDetailViewModel2 or creates
            // one; uid stays null if profileData holds no value.
            userId = ViewModelProvider(repository).get(MessageDetailViewModel2::class.java)
                .profileData.value?.userId
        }

        if (source.isEmpty()) {

            // Inference order: a MessageDetailActivity gives P2P, then a party family gives
            // FAMILY_GROUP_CHAT, then a party room gives VOICE_ROOM, otherwise P2P; a missing
            // IPartyService falls through to P2P.
            source = if (repository is MessageDetailActivity) {
                "P2P"
            } else {
                val partyService = ServiceLocator
                    .getService(IPartyService::class.java)
                if (partyService?.isPartyFamily(repository) == true) {
                    "FAMILY_GROUP_CHAT"
                } else {
                    val inPartyRoom = ServiceLocator.getService(IPartyService::class.java)
                        ?.isPartyRoom(repository) ?: false
                    if (inPartyRoom) {
                        "VOICE_ROOM"
                    } else "P2P"
                }
            }
        }
        if (!userId.isNullOrEmpty()) {
            // VOICE_ROOM opens the gift panel through the party service, which receives neither
            // the uid nor the scene.
            if (source == "VOICE_ROOM") {
                ServiceLocator
                    .getService(IPartyService::class.java)
                    .openGift(repository, giftId, giftTab)
            } else if (source == "FAMILY_GROUP_CHAT") {
                // This branch and the last one make the same call, and the source string passed
                // along is what tells them apart.
                ServiceLocator.getService(IGiftRemoteService::class.java)
                    .openGiftDialog(
                        repository,
                        Profile.ofUid(userId),
                        giftId,
                        giftTab,
                        source,
                        scene
                    )
            } else {
                ServiceLocator.getService(IGiftRemoteService::class.java)
                    .openGiftDialog(repository, Profile.ofUid(userId), giftId, giftTab, source, scene)
            }
            // This return skips the observer post at the end, which runs only when no uid could be
            // found.
            callback.onProgress(200)
            return
        } else {
            // With no uid, a gift panel opens only when the activity is a party activity; either
            // way control falls through to the observer post.
            val partyService = ServiceLocator
                .getService(IPartyService::class.java)
            if (partyService?.isPartyActivity(repository) == true) {
                ServiceLocator
                    .getService(IPartyService::class.java)
                    .openGift(repository, giftId, giftTab)
            }
        }
        ServiceLocator.getService(IEventCenter::class.java)
            .of(ObserverProvider3::class.java)
            .getObserver()
            .post(true)
        callback.onProgress(200)
    }
}
