/*
 * Handles a match-finish call from RN or H5 pages. When params carry a non-empty matchId, it posts
 * the whole params object to the event center's JSON observer and then finishes the hosting
 * activity.
 */
package com.netease.appcommon.webview.handler

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.netease.cloudmusic.eventcenter.IEventCenter
import org.json.JSONObject
import unnamed.EventObserverProvider
import unnamed.ServiceLocator
import unnamed.BundleType

/**
 * 携带 matchId 时发送事件并关闭当前页面
 */
class MatchFinishHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    private val eventBus: EventObserverProvider by lazy {
        ServiceLocator.getService(IEventCenter::class.java)
            .of(EventObserverProvider::class.java)
    }

    override fun invokeLegacy(params: JSONObject?, callbackId: Long, callbackName: String?) {
        val matchId = params?.optString("matchId")
        // A null params or an empty matchId ends here, with nothing posted and the page left open.
        if (matchId.isNullOrEmpty()) {
            return
        }
        eventBus.jsonObserver.post(params)
        bridge.activity?.finish()
    }

    override fun offer(webType: BundleType): Boolean {
        return webType in arrayOf(BundleType.RN, BundleType.H5)
    }

}
