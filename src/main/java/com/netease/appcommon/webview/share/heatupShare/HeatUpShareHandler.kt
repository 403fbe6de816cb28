/*
 * Handles a JS bridge call that shares the current live room with a friend during heat-up. It
 * reads the friend id and session type from the call's JSON and the room number from the scene
 * map, and rejects the call with code 500 if either is missing. Otherwise it calls the party web
 * service and observes the result once. On success it shows a toast, reports an analytics event
 * and answers OK. On error it answers with code 500, so the page gets exactly one response either
 * way.
 */
package com.netease.appcommon.webview.share.heatupShare

import com.netease.appcommon.webview.service.IPartyWebService
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.utils.ToastHelper
import okhttp3.internal.toLongOrDefault
import org.json.JSONObject
import unnamed.ActionEvent
import unnamed.JsBridgeHandler
import unnamed.AppStringResIds
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.ServiceLocator

class HeatUpShareHandler : JsBridgeHandler {
    override fun handle(
        result: JSONObject,
        senceInfo: Map<*, *>,
        rpcMessage: NativeRpcMessage,
        dispatcher: JSBridgeDispatcher
    ) {
        // The value goes through a string template, so any JSON value becomes text; org.json's get
        // throws if "bizId" is absent.
        val friendId = "${result.get("bizId")}"
        // A non-numeric or missing session type falls back to 0, e.g. "2" gives 2 and "abc" gives
        // 0.
        val shareType = "${result.get("sessionType")}".toIntOrNull() ?: 0
        // A missing key renders as the text "null", which fails to parse and becomes 0, so the
        // guard below rejects it.
        val liveRoomNo = "${senceInfo["liveRoomNo"]}".toLongOrDefault(0)
        // Both values are required; an empty friend id or a zero room number ends the call at once
        // with code 500.
        if (friendId.isEmpty() || liveRoomNo == 0L) {
            dispatcher.sendResponse(
                RpcResult.factory.createWithCode(
                    rpcMessage,
                    500
                )
            )
            return
        }
        // once = true detaches the observer after the first result, so each bridge call sends only
        // one response.
        ServiceLocator.instance.getService(IPartyWebService::class.java)
            .shareRoomInHeatUp(
                mapOf(
                    "userId" to friendId,
                    "type" to shareType,
                    "liveRoomNo" to liveRoomNo
                )
            )
            .observeForeverDefault(
                once = true,
                onSuccess = { response ->
                    ToastHelper.showToast(AppStringResIds.common_shareSuccess)

                    ActionEvent.getInstance().report {
                        setMspm("26.P57.S000.M54.K277.20375")
                        // The room number comes from the service response, not the request; if it
                        // is absent, an empty string is reported.
                        appendBIResource(
                            id = (response?.param2?.get("liveRoomNo") ?: "").toString(),
                            type = "liveroomno"
                        )
                        appendBIResource(
                            id = "friend",
                            type = "type"
                        )
                    }

                    dispatcher.sendResponse(
                        RpcResult.factory.createOk(
                            rpcMessage
                        )
                    )
                },
                onError = {
                    dispatcher.sendResponse(
                        RpcResult.factory.createWithCode(
                            rpcMessage,
                            500
                        )
                    )
                }
            )
    }
}
