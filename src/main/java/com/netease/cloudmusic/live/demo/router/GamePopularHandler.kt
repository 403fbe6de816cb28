/*
 * Sends the user into a randomly picked hot party room. handleInternal needs an active activity
 * and otherwise returns at once. It loads the hottest room list through the lazily built
 * LiveRoomApi, tied to that activity's lifecycle scope. It then picks one room at random and
 * routes to a party/room URI carrying the room number and a fixed source tag. An empty list routes
 * nowhere.
 */
package com.netease.cloudmusic.live.demo.router

import androidx.lifecycle.lifecycleScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActivityProvider
import unnamed.ProgressCallback
import unnamed.RouteParamUtils
import unnamed.ServiceLocator

class GamePopularHandler : UriHandler() {
    /**
     * Built on first use and then reused by every later request this handler serves.
     */
    private val liveRoomApi by lazy {
        RetrofitFactory.getAppRetrofit().let { retrofit ->
            // Falls back to the plain Retrofit service when the quick factory fails
            kotlin.runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, LiveRoomApi::class.java)
            }.getOrElse { retrofit.create(LiveRoomApi::class.java) }
        }
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val activity = ServiceLocator.getService<ActivityProvider>().nowActiveActivity
        if (activity == null) {
            return
        }
        // The loader ignores its String key, so load("") only starts the request.
        DataSourceFactory.createLazy(activity.lifecycleScope) { _: String ->
            liveRoomApi.hottestRoomList()
        }.load("").observeForeverDefault(true, onError = null) { _, rooms ->
            val room = rooms.randomOrNull() ?: return@observeForeverDefault
            // Room 123 without a lobby gives a party/room URI with
            // liveRoomNo=123&source=gameHottestList. A lobby room also gets openGameLobby=true.
            var schema = RouteParamUtils.buildPathUri(listOf("party/room"))
                .buildUpon()
                .appendQueryParameter("liveRoomNo", room.liveRoomNo.toString())
                .appendQueryParameter("source", "gameHottestList")
            if (room.gameLobby) {
                schema = schema.appendQueryParameter("openGameLobby", "true")
            }
            com.netease.appservice.router.KRouter.routeInternal(activity, schema.build().toString())
        }
    }

    /**
     * Claims every request routed to this handler.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

}
