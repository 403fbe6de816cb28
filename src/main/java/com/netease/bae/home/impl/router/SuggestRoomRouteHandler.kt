/*
 * Handles every route request by asking a data source for a suggested room, tied to the lifecycle
 * of whichever activity is currently active, and then either shows a no-party toast or opens the
 * party room page. The route URI and the progress callback are not read; the room choice comes
 * only from the fetched data.
 */
package com.netease.bae.home.impl.router

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.SuggestRoomDataSource
import com.netease.bae.home.impl.widget.SuggestRoom
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler
import unnamed.ActivityProvider
import unnamed.AppStringResIds
import unnamed.JoinMode
import unnamed.ProgressCallback
import unnamed.RouterConst
import unnamed.ServiceLocator

class SuggestRoomRouteHandler : UriHandler() {
    /**
     * Returning true unconditionally means this handler accepts any request routed to it.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val activityProvider = ServiceLocator.instance.getService(ActivityProvider::class.java)
        val curActiveActivity: FragmentActivity? = activityProvider.nowActiveActivity
        // With no active activity there is no scope or context to fetch or navigate with, so the
        // request does nothing.
        if (null != curActiveActivity) {
            // The fetch runs in the activity's lifecycleScope, so it is bound to that activity's
            // lifetime.
            val suggestRoomDataSource = SuggestRoomDataSource(curActiveActivity.lifecycleScope)
            val result = suggestRoomDataSource.fetchSuggestRooms()
            result.observeForeverDefault(true, false, null, null, null) { _, data: SuggestRoom ->
                if (data.suggestRoomNo == 0L) {
                    // A room number of zero is treated as no suggested room being available.
                    ToastHelper.showToast(AppStringResIds.common_noPartyTips)
                } else {
                    // autoJoinMic is "true" only when actionType equals
                    // JoinMode.AutoJoinMic.value; for example, with room 123 the URI carries
                    // liveRoomNo=123 along with fixed source and rcmdType values.
                    val url = RouterConst
                        .getUri(listOf("party/room"))
                        .buildUpon()
                        .appendQueryParameter("liveRoomNo", data.suggestRoomNo.toString())
                        .appendQueryParameter("autoJoinMic", (data.actionType == JoinMode.AutoJoinMic.value).toString())
                        .appendQueryParameter("source", "homeTopEntrance")
                        .appendQueryParameter("rcmdType", "room")
                        .build()
                        .toString()
                    // Navigation uses the same activity captured before the fetch began.
                    KRouter.routeInternal(curActiveActivity, url)
                }
            }
        }
    }
}
