/*
 * Handles a request by fetching a recommended party room and opening two pages: the party home
 * first, then that room. The room page receives the room number, the recommended user ids and a
 * source tag. If no activity is active, nothing is loaded or opened.
 */
package com.netease.bae.message.impl.router

import androidx.lifecycle.lifecycleScope
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.session.vm.PartyRoom
import com.netease.bae.message.impl.session.vm.PartyRoomRecDataSource
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler
import unnamed.ActivityProvider
import unnamed.ProgressCallback
import unnamed.RouteParamUtils
import unnamed.ServiceLocator

class ChatSessionRouteHandler : UriHandler() {

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(
        request: UriRequest,
        callback: ProgressCallback,
    ) {
        val activity = ServiceLocator.instance.getService(ActivityProvider::class.java)
            .nowActiveActivity ?: return

        // observeForeverDefault is not tied to a lifecycle owner; once = true asks for a single
        // delivery, and errors have no handler.
        PartyRoomRecDataSource(activity.lifecycleScope).partyRoomRecSync()
            .observeForeverDefault(once = true, onError = null) { _, data: PartyRoom ->
                val path = RouteParamUtils.buildPathUri(arrayListOf("party/home")).toString()
                KRouter.routeInternal(activity, path)

                // Source falls back to "chatRecommendUserRoom" when empty; followUserIds is the
                // list's toString form, for example "[1, 2]".
                val uri = RouteParamUtils.buildPathUri(arrayListOf("party/room")).buildUpon()
                    .appendQueryParameter("liveRoomNo", data.liveRoomNo.toString())
                    .appendQueryParameter("followUserIds", data.rcmdUserIdList?.toString())
                    .appendQueryParameter("source", if (data.source.isNullOrEmpty()) "chatRecommendUserRoom" else data.source)
                    .build().toString()
                KRouter.routeInternal(activity, uri)
            }
    }
}
