/*
 * Runs the live-room header: it binds the room detail, sync and join-team view models to the
 * header layout and answers taps on its views. onBind stamps startTime, and a one-shot pre-draw
 * listener then reports the time to the first frame. A layout listener copies the divider height
 * into MicViewModel's mic position. Taps open room pages, join the team, follow or unfollow the
 * creator, open settings or start sharing, and shareRoom gates and logs each share.
 */
package com.netease.cloudmusic.live.demo.header

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.alibaba.fastjson.JSON
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appcommon.webview.share.SharePanelDialog
import com.netease.appservice.language.Language
import com.netease.appservice.network.retrofit.NetworkRetrofitHolder
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.databinding.LiveRoomHeaderBinding
import com.netease.cloudmusic.live.demo.follow.LiveRoomBizInfo
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.setting.RoomSettingFragment
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActionEvent
import unnamed.BaseDataObserver
import unnamed.DrawableResources
import unnamed.HeatUpVariant
import unnamed.LayoutIds
import unnamed.ProfileRelationService
import unnamed.RouterHelper
import unnamed.Resource
import unnamed.RoomType
import unnamed.ServiceLocator
import unnamed.ShareContent2
import unnamed.ShareItem
import unnamed.StringResourceIds
import unnamed.ViewHost
import unnamed.ViewIds

/**
 * host.viewLifecycleOwner is read during construction, so the fragment's view must already exist,
 * since Fragment throws otherwise. The same owner later scopes the binding.
 */
class LiveRoomHeaderPresenter(private val host: Fragment, locator: ViewHost) :
    PluginBase<LiveRoomHeaderBinding, Any>(
        locator, host.viewLifecycleOwner, 600000L, autoShow = true
    ) {

    private val roomDetailVm = RoomDetailViewModel.instance()
    private val syncVm = SyncViewModel.create()
    private val headerVm = JoinTeamViewModel.getInstance()

    /**
     * Stamped in onBind and read by the first pre-draw callback. Others can read it, but only this
     * class writes it.
     */
    var startTime = 0L
        private set

    override fun getLayoutId() = LayoutIds.merge_normal_header

    override fun onBind(binding: LiveRoomHeaderBinding) {
        startTime = System.currentTimeMillis()

        // This listener is never removed, so it runs on every global layout pass and keeps the mic
        // position in step with the divider's height.
        binding.divider.viewTreeObserver.addOnGlobalLayoutListener {
            syncHeaderHeight(binding)
        }

        // With a lifecycle owner, the binding observes the view models' state only while the
        // fragment view is alive.
        binding.setLifecycleOwner(host.viewLifecycleOwner)
        binding.setDetailState(roomDetailVm)
        binding.setSyncState(syncVm)
        binding.setHeaderState(headerVm)
        binding.setClickListener(clickListener)

        binding.setTitle("res:///" + DrawableResources.icon_rank_empty)

        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing a listener from a dead observer would throw, hence the isAlive check.
                // Removal makes this a one-shot measurement.
                if (binding.root.viewTreeObserver.isAlive) {
                    binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                }

                // Example: bound at 1000 ms and first drawn at 1350 ms gives a duration of 350.
                val endTime = System.currentTimeMillis()
                val duration = endTime - startTime
                // A null activity, a missing extra or a non-EnterLive value all make the
                // comparison null == MiniReturn, so isMiniReturn is false.
                val isMiniReturn = (host.activity
                    ?.intent
                    ?.getSerializableExtra("enter_live") as? EnterLive)?.enterType == EnterLive.EnterType.MiniReturn
                roomDetailVm.monitor.tracker().onFirstFrameRendered(endTime, duration, isMiniReturn)
                return true
            }
        })
    }

    private val clickListener = View.OnClickListener {
        when (it.id) {
            // All four views open the same room-info web page. runCatching swallows any failure
            // while opening it, and with no context nothing opens, but the BI event is still
            // logged.
            ViewIds.title, ViewIds.popularity, ViewIds.avatar, ViewIds.anchorBackground -> {
                host.context?.let { context ->
                    runCatching {
                        context.openWebUrl(
                            Uri.parse(WebUrlResolver.resolveMappedUrl("h5_roomMsg")).buildUpon()
                                .appendQueryParameter("liveRoomNo", roomDetailVm.currentLiveRoomNo.toString())
                                .build()
                                .toString()
                        )
                    }
                }
                ActionEvent.instance.doBILog {
                    it.mspm = "26.P57.S000.M000.K319.20953"
                }
            }
            ViewIds.joinRoom -> {
                headerVm.joinTeam()
            }
            ViewIds.follow -> {
                //follow or unfollow
                val bizInfo = LiveRoomBizInfo(roomDetailVm.currentLiveRoomNo)
                // The room number goes to the relation service as a JSON string.
                val bizInfoStr = NetworkRetrofitHolder.provideMoshi()
                    .adapter(LiveRoomBizInfo::class.java).toJson(bizInfo)

                // With no room detail or creator loaded, the handler returns early: no request is
                // sent and no BI event is logged.
                val creator = roomDetailVm.roomDetail?.creator ?: return@OnClickListener

                //follow or unfollow
                val collected = roomDetailVm.roomDetail?.relation?.roomUserStatus?.collectRoomOwner ?: false
                // A missing relation or status counts as not following, so the tap follows. Local
                // state changes only in onSuccess, so a failed request leaves it unchanged.
                if (collected) {
                    ServiceLocator.getService(ProfileRelationService::class.java).unFollow(
                        host.lifecycle.coroutineScope,
                        lifecycleOwner(),
                        creator.userId,
                        object : BaseDataObserver<String, Any>(host.requireContext()) {
                            override fun onSuccess(resource: Resource<String, Any>?) {
                                super.onSuccess(resource)
                                roomDetailVm.updateCreatorCollectState(false)
                            }
                        },
                        bizInfoStr
                    )
                } else {
                    ServiceLocator.getService(ProfileRelationService::class.java).follow(
                        host.lifecycle.coroutineScope,
                        lifecycleOwner(),
                        creator.userId,
                        object : BaseDataObserver<String, Any>(host.requireContext()) {
                            override fun onSuccess(resource: Resource<String, Any>?) {
                                super.onSuccess(resource)
                                // A null family-room state picks the normal-room tip.
                                ToastHelper.showToast(
                                    if (roomDetailVm.isFamilyRoom.value == true) StringResourceIds.chatRoom_followedFamilyRoomTips
                                    else StringResourceIds.chatRoom_followedNormalRoomTips
                                )
                                roomDetailVm.updateCreatorCollectState(true)
                            }
                        },
                        bizInfoStr
                    )
                }
                // Logged as soon as the request is sent. The action is chosen from collected
                // before the tap, not from the outcome.
                ActionEvent.instance.doBILog {
                    it.mspm = "26.P57.S000.M000.K317.20949"
                    it.appendBIResource(resourceId = roomDetailVm.currentLiveRoomNo.toString(), resourceType = "liveroomno")
                    it.appendBIResource(resourceId = if (collected) "unfollow" else "follow", resourceType = "type")
                }
            }
            ViewIds.iconMore -> {
                RouterHelper.showDialog(host.requireActivity(), RoomSettingFragment::class.java)
            }
            ViewIds.iconShare -> {
                shareRoom()
            }
            ViewIds.rankContainer -> {
                // Like the other links, this reads the current room number.
                val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("h5_roomRank")).buildUpon()
                    .appendQueryParameter("liveRoomNo", roomDetailVm.currentLiveRoomNo.toString())
                    .build()
                // Unlike the room-info links, this route has no runCatching around it and uses the
                // tapped view's context.
                KRouter.routeInternal(it.context, uri)
                ActionEvent.instance.doBILog {
                    it.mspm = "26.P57.S000.M000.K320.20955"
                }
            }
        }
    }

    // Shown on its own once constructed (autoShow above).

    private fun shareRoom() {
        // The scheme parameter is "similar" only for the VEST variant and empty otherwise.
        // channels is the list's string form, "[7, 3, 1, 2, 4, 8]", and identifier is a JSON
        // string nested in extraInfo.
        val bundle = SharePanelDialog.createArguments(
            title = ApplicationWrapper.getInstance().getString(StringResourceIds.chatRoom_shareRoomDescription),
            url = Uri.parse(WebUrlResolver.resolveMappedUrl("h5_chatShare")).buildUpon()
                .appendQueryParameter("userId", Session.userId)
                .appendQueryParameter("liveRoomNo", roomDetailVm.currentLiveRoomNo.toString())
                .appendQueryParameter("scheme", if (HeatUpVariant.variant == RoomType.VEST) "similar" else "")
                .appendQueryParameter("language", Language.front)
                .build()
                .toString(),
            extraInfo = mapOf(
                "shareType" to "chattingRoom",
                "identifier" to JSON.toJSONString(mapOf("scene" to "chattingRoom", "liveRoomNo" to roomDetailVm.currentLiveRoomNo.toString())),
            ),
            channels = listOf(7, 3, 1, 2, 4, 8).toString(),
            scene = "chattingRoom"
        )

        // RouterHelper.open may return null; then no listener is set and no exposure is logged.
        val fragment = RouterHelper.open(
            host.requireActivity(),
            SharePanelDialog::class.java,
            bundle,
            true,
            null
        )

        fragment?.setListener(object : SharePanelDialog.ShareListener {
            override fun onShareItemSelected(platform: ShareItem, content: ShareContent2) {
                // Every selected channel logs a click, and Copy also logs a share result named
                // copy at once.
                logShareChannelClick(platform.key)
                if (platform.key == "Copy") {
                    logShareResult("copy")
                }
            }

            override fun onBeforeItemClick(view: View, position: Int, channel: ShareItem): Boolean {
                // locked rooms may only be shared by admins or the room owner
                var allowShare = true
                // With no room detail loaded, the share is refused too, with the same toast. A
                // null relation counts as neither admin nor owner.
                roomDetailVm.roomDetail?.let {
                    val lockType = it.roomInfo.lockType == 2
                    val roomManageStatus = it.relation?.admin == true || it.relation?.roomUserStatus?.roomOwner == true

                    if (lockType && !roomManageStatus) {
                        allowShare = false
                        ToastHelper.showToast(StringResourceIds.chatRoom_shareLimitTips)
                    }
                } ?: run {
                    allowShare = false
                    ToastHelper.showToast(StringResourceIds.chatRoom_shareLimitTips)
                }

                return allowShare
            }

            override fun onShareResult(code: Int?, msg: String?, intent: Intent?) {
                // Only code 0 is logged. A missing target-platform extra becomes an empty string,
                // which logShareResult then drops.
                if (code == 0) {
                    logShareResult(intent?.getStringExtra("EXTRA_STRING_TARGET_PLATFORM") ?: "")
                }
            }

            override fun onDismissed() {
                //do nothing
            }

        })

        // Exposure is logged after the panel has opened and its listener is set.
        fragment?.run { logShareExpose() }
    }

    private fun logShareChannelClick(platform: String) {
        ActionEvent.instance.doBILog {
            it.mspm = "26.P57.S000.M54.K273.20370"
            it.appendBIResource(resourceId = roomDetailVm.currentLiveRoomNo.toString(), resourceType = "liveroomno")
            it.appendBIResource(resourceId = platform, resourceType = "type")
        }
    }

    /**
     * An empty platform logs nothing, for example a successful share with no target extra.
     */
    private fun logShareResult(platform: String) {
        if (!TextUtils.isEmpty(platform)) {
            ActionEvent.instance.doBILog {
                it.mspm = "26.P57.S000.M54.K277.20375"
                it.appendBIResource(resourceId = roomDetailVm.currentLiveRoomNo.toString(), resourceType = "liveroomno")
                it.appendBIResource(resourceId = platform, resourceType = "type")
            }
        }
    }

    /**
     * Goes through ActionEvent.impress(), unlike the click logs, which use ActionEvent.instance.
     */
    private fun logShareExpose() {
        ActionEvent.impress().doBILog {
            it.mspm = "26.P57.S000.M54.K0000.20368"
            it.appendBIResource(resourceId = roomDetailVm.currentLiveRoomNo.toString(), resourceType = "liveroomno")
        }
    }

    companion object {

        /**
         * Kept in the companion, so it reads no presenter state. Each call copies the divider's
         * pixel height into the mic position.
         */
        private fun syncHeaderHeight(binding: LiveRoomHeaderBinding) {
            MicViewModel.obtain().micPosition = binding.divider.height
        }
    }
}
