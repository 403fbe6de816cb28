/*
 * Routes the user to their own room's info page, or to party home when none is found. With an
 * active activity, it reads the user's room data through UserRoomInfoDataSource, tied to that
 * activity's lifecycle scope. The first room with roomType 20 opens the web page mapped to
 * "h5_roomInfo", with that room's number attached. Otherwise it routes to the party home URI with
 * tab=1.
 */
package com.netease.cloudmusic.live.demo.router

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.liveroom.vm.UserRoomInfoDataSource
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActivityProvider
import unnamed.ProgressCallback
import unnamed.ServiceLocator

class MyRoomHandler : UriHandler() {

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val activity = ServiceLocator.getService<ActivityProvider>().nowActiveActivity
        if (activity == null) {
            return
        }
        val dataSource = UserRoomInfoDataSource(activity.lifecycleScope)
        dataSource.getUserRoomData().observeForeverDefault(true, onError = null) { _, roomData ->
            val room = roomData.rooms.firstOrNull { data -> data.roomType == 20 }
            if (room != null) {
                com.netease.appservice.router.KRouter.routeInternal(
                    activity,
                    Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_roomInfo"))
                        .buildUpon()
                        .appendQueryParameter("liveRoomNo", room.liveRoomNo?.toString() ?: "")
                        .build()
                )
            } else {
                com.netease.appservice.router.KRouter.routeInternal(activity, "gmoyi://nmy/party/home?tab=1")
            }
        }
    }

    /**
     * Claims every request routed to this handler.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

}
