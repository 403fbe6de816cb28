/*
 * Treats every routed URI as a party-room launch. It reads the room numbers and many options from
 * the query string, checks the media mutex, fills an EnterLive and starts PartyActivity. A missing
 * or empty room list reports progress 400 and opens nothing. Before the activity starts, an
 * EnterRequest for the first room is either passed to DataSourceManager.preload or pushed into the
 * privacy, room-detail and mic view models. Success is reported as progress 200 once
 * PartyActivity.start has been called.
 */
package unnamed

import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.cloudmusic.core.iapm.page.IPageTracker
import com.netease.cloudmusic.datasource.DataSourceManager
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.GiftPanelParam
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.container.meta.RoomItem
import com.netease.cloudmusic.live.demo.room.container.meta.StartLiveInfo
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailDataSource
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler

class PartyUriHandler : UriHandler() {
    /**
     * Accepts every request; no URI is filtered out here.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        Logger.log("devlog", "real launch party: ${System.currentTimeMillis()}")
        // An empty or missing liveRoomNo falls back to ids, e.g. ?ids=12,34 gives "12,34"; when
        // both are absent the value is null and the 400 path is taken.
        val liveRoomNo =  request.uri.run {
            val idStr = getQueryParameter("liveRoomNo")
            if (idStr.isNullOrEmpty()) {
                getQueryParameter("ids")
            } else {
                idStr
            }
        }
        val targetUserId = kotlin.runCatching { request.uri.getQueryParameter("targetUserId") }.getOrNull() ?: ""
        // bizType is 1 when targetUserId is non-empty and 0 otherwise; it picks the cover image
        // below and is copied into EnterLive.
        val bizType = if (targetUserId.isNotEmpty()) 1 else 0
        val roomItems = liveRoomNo?.split(",")?.map {
            // A room id that does not parse becomes 0, e.g. "12,x" gives rooms 12 and 0.
            RoomItem(it.toLongOrNull() ?: 0)
                .apply {
                    bgCoverUrl = "res:///" + if(bizType == 1) {
                        DrawableResources.background_privacy_room
                    } else {
                        DrawableResources.image_party_background
                    }
                }
        }

        val isStart = try {
            // True only for a value equal to "true" ignoring case; an absent parameter gives
            // false.
            request.uri.getQueryParameter("isStart").toBoolean()
        } catch (e: Exception) {
            false
        }

        val mutex = ServiceLocator.getService(IMediaMutex::class.java)
        val descriptor = MatchDescriptor(1, "party", "party")
        // On a conflict the handler returns without calling the callback and without starting page
        // tracking.
        if (!mutex.canStart(descriptor)) {
            // 冲突了，停止打开
            return
        }

        ServiceFacade.getService(IPageTracker::class.java)?.startPage("语聊房间")
        ServiceFacade.getService(IPageTracker::class.java)?.startPage("语聊房间LCP")
        if (roomItems.isNullOrEmpty()) {
            callback.onProgress(400)
        } else {
            val source = request.uri.getQueryParameter("source") ?: request.uri.getQueryParameter("livesource")
            val followUserId = request.uri.getQueryParameter("followUserId") ?: ""
            // Accepts a bracketed list, e.g. "[1, 0, 2]" loses its spaces, becomes "1,0,2" once
            // the brackets are stripped, and ends as ["1","2"] after empties and "0" are dropped;
            // an absent value gives an empty list.
            val followUserIds = (request.uri.getQueryParameter("followUserIds") ?: "").replace(" ", "").removeSurrounding("[", "]").run {
                split(",").filter { it.isNotEmpty() && it != "0" }
            }
            val rcmdType = request.uri.getQueryParameter("rcmdType") ?: ""
            val autoJoinMic = try {
                request.uri.getQueryParameter("autoJoinMic").toBoolean()
            } catch (e: Exception) {
                false
            }
            val recommend = request.uri.getQueryParameter("recommend") ?: ""
            val enterLive = EnterLive.create(roomItems, 0)
            val sourceUserId = request.uri.getQueryParameter("sourceUserId") ?: ""
            val token = request.uri.getQueryParameter("token")?: ""
            val isOpenPanel = request.uri.getQueryParameter("isOpenPanel") ?: "false"
            val giftId = request.uri.getQueryParameter("giftId") ?: ""
            val tab = request.uri.getQueryParameter("tab") ?: "0"
            val scene = request.uri.getQueryParameter("scene") ?: ""
            val uid = request.uri.getQueryParameter("uid") ?: ""
            // 礼物面板参数
            var gfParams = GiftPanelParam()
            // Real gift-panel values are used only when isOpenPanel is exactly "true"
            // (case-sensitive, unlike the toBoolean flags); otherwise a default GiftPanelParam is
            // passed.
            if (isOpenPanel == "true") {
                gfParams = GiftPanelParam(isOpenPanel, giftId, tab, scene, uid)
            }
            val gameSceneKey = request.uri.getQueryParameter("gameSceneKey") ?: ""
            val showFamilyTeam = kotlin.runCatching { (request.uri.getQueryParameter("showFamilyTeam") ?: "false").toBoolean() }.getOrNull() ?: false
            val openGameLobby = kotlin.runCatching { request.uri.getQueryParameter("openGameLobby").toBoolean() }.getOrNull() ?: false
            enterLive.apply {
                this.gameSceneKey = gameSceneKey
                this.source = source ?: ""
                this.isStart = isStart
                this.followUserId = followUserId
                this.followUserIds = followUserIds
                this.rcmdType = rcmdType
                this.isAutoJoinMic = autoJoinMic
                this.sourceUserId = sourceUserId
                this.recommend = recommend
                this.token = token
                this.isOpenGameLobby = openGameLobby
                this.isShowFamilyTeam = showFamilyTeam
                this.targetUserId = targetUserId
                this.bizType = bizType
                // startLiveInfo is assigned only for a non-empty pushUrl; otherwise it keeps the
                // value EnterLive.create gave it.
                request.uri.getQueryParameter("pushUrl")
                    ?.takeIf { pushUrl -> pushUrl.isNotEmpty() }
                    ?.let {
                        startLiveInfo = StartLiveInfo(it)
                    }
                val needTaskGuide = try {
                    request.uri.getQueryParameter("needTaskGuide").toBoolean()
                } catch (e: Exception) {
                    false
                }
                this.isNeedTaskGuide = needTaskGuide
            }

            Logger.log("devlog", "EnterRequest组装完成: ${System.currentTimeMillis()}")
            // Only the first entry of infos is used, and only when it is non-null; PartyActivity
            // starts either way.
            val infos = enterLive.infos.ifEmpty { null }
            if (infos != null) {
                val roomInfo = infos[0]
                if (roomInfo != null) {
                    val enterRequest = EnterRequest.create(enterLive, roomInfo, false)
                    // When PrivacyABUtils is enabled, the room detail is preloaded through
                    // DataSourceManager; otherwise the request goes straight to the privacy and
                    // room-detail view models, and MicViewModel is obtained.
                    if (PrivacyABUtils.isEnabled()) {
                        DataSourceManager.preload(RoomDetailDataSource::class.java, EnterRequest.create(enterLive, roomInfo, false))
                    } else {
                        RoomPrivacyViewModel.get().enterRoom(enterRequest)
                        RoomDetailViewModel.instance().enter(enterRequest)
                        MicViewModel.obtain()
                    }
                }
            }
            PartyActivity.start(request.context, enterLive, gfParams)
            callback.onProgress(200)
        }
    }

    companion object
}
