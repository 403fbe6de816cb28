/*
 * Answers room-state queries and performs party actions for IPartyService callers. It delegates to
 * the in-process live-room view model, RoomDetailViewModel, the gift panel and routing helpers.
 * Most methods are synchronous reads of LiveData values. judgeFamilyNotify instead runs on an IO
 * coroutine and reads a cached FamilyNotifyCache from shared preferences. When its show flag is
 * set, it routes to a family page and saves the record with show cleared, so the page opens once.
 */
package com.netease.cloudmusic.live.demo

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.im.FamilyNotifyCache
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import com.netease.cloudmusic.live.demo.utils.routeWithLiveInfo
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.sp.put
import kotlinx.coroutines.launch
import unnamed.ActivityProvider
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.LiveRoomViewModels
import unnamed.PreferenceProvider
import unnamed.ProcessConfig
import unnamed.ServiceLocator
import unnamed.openGiftPanel

class PartyServiceImpl : IPartyService {

    override fun checkIsInRoom(): Boolean {
        val viewModel =
            LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        // Needs a nonzero room number and miniVisibleLive exactly false; a null value counts as
        // not in the room.
        return viewModel.currentLiveRoomNo != 0L && viewModel.miniVisibleLive.value == false
    }

    override fun miniNow(): Boolean {
        // Compared with == true, so a null floatingVisibleLive value reads as not minimized.
        return LiveRoomViewModels.getLiveRoomViewModelInProcess(
            0,
            !ProcessConfig.roomInViewer
        ).floatingVisibleLive.value == true
    }

    override fun inPrivacyRoom(): Boolean {
        // True only when a room number is set and isPartyRoomLive holds true; null counts as
        // false.
        return RoomDetailViewModel.instance().currentLiveRoomNo != 0L && RoomDetailViewModel.instance().isPartyRoomLive.value == true
    }

    override fun isPartyActivity(activity: FragmentActivity): Boolean {
        return activity is PartyActivity
    }

    override fun isPartyFamily(activity: FragmentActivity): Boolean {
        // pageState 1 counts as the family page here, and 0 as the party room in isPartyRoom. Any
        // other value, or an activity that is not a PartyActivity, gives false in both.
        return activity is PartyActivity && RoomDetailViewModel.instance().pageState.value == 1
    }


    override fun isPartyRoom(activity: FragmentActivity): Boolean {
        return activity is PartyActivity && RoomDetailViewModel.instance().pageState.value == 0
    }

    override fun judgeFamilyNotify(page: String) {
        GlobalCoroutineScope.instance.launch(IoDispatcher.io()) {
            // The key ends with the current userId, so each user has a separate record. A missing
            // or empty record ends the coroutine with nothing done.
            val record = PreferenceProvider.getSharedPreferences("").getString("need_show_family_notify_dialog" + Session.instance.userId, "")

            if (!record.isNullOrEmpty()) {
                val data = ServiceLocator.instance.getService(INetworkService::class.java)
                    .getMoshi()
                    .adapter(FamilyNotifyCache::class.java)
                    .fromJson(record)

                // A null parse result also does nothing.
                data?.run {
                    if (this.show) {
                        val uri = Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_family_apply"))
                            .buildUpon().appendQueryParameter("liveRoomNo", this.familyId.toString())
                            .appendQueryParameter("identity", this.identity.toString())
                            .appendQueryParameter("page", page)
                            .build()
                        val activity = ServiceLocator.instance.getService(ActivityProvider::class.java)
                            .nowActiveActivity
                        // With no active activity nothing is routed and the stored record keeps
                        // show true, so a later call tries again.
                        activity?.run {
                            KRouter.routeInternal(this, uri.toString())
                            val cache = copy(show = false)
                            val json = ServiceLocator.instance.getService(INetworkService::class.java)
                                .getMoshi().adapter(FamilyNotifyCache::class.java).toJson(cache)
                            // Persists the record with show false, so later calls skip the
                            // routing.
                            PreferenceProvider.getSharedPreferences("").put(
                                "need_show_family_notify_dialog" + Session.instance.userId,
                                json
                            ).commit()
                        }
                    }
                }
            }
        }
    }


    override fun openGift(activity: FragmentActivity, targetId: Long, index: Int) {
        // targetId becomes the initially selected gift and index the selected tab.
        openGiftPanel(activity, initGiftId = targetId, tabGift = index)
    }

    override fun openGiftWithSpecialUser(
        activity: FragmentActivity,
        user: Profile,
        targetId: Long,
        index: Int
    ) {
        openGiftPanel(activity, user, targetId, index)
    }

    override fun openUrlWithLiveInfo(context: Context, uri: String) {
        routeWithLiveInfo(context, uri)
    }
}
