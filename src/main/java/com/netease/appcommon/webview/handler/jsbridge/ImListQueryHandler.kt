/*
 * Connects a web page to the IM report flow. The legacy entry point sends an IM account id and a
 * user id to the report service. invoke2 stores the RPC message and subscribes an observer on the
 * report event channel. When that channel next emits a ReportMsgMeta list, each entry goes back
 * under reportIMContentList and the observer then unsubscribes itself, so each invoke2 call gets
 * at most one reply.
 */
package com.netease.appcommon.webview.handler.jsbridge

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.netease.appcommon.webview.event.ReportMsgMeta
import com.netease.appservice.report.ReportInterface
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.netease.cloudmusic.eventcenter.IEventCenter
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppLogger
import unnamed.ReportObserverProvider
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.ServiceLocator
import unnamed.BundleType

/**
 * 监听IM消息上报结果，把ReportMsgMeta列表以reportIMContentList返回
 */
class ImListQueryHandler(dispatcher: JSBridgeDispatcher?) : BaseHandler(dispatcher) {
    /**
     * Holds the message from the latest invoke2 call, and the observer replies to it. If invoke2
     * runs again before a result arrives, the reply goes to the newer message.
     */
    private var rpcMessage: NativeRpcMessage? = null

    /**
     * 上报imAccId和userId
     */
    override fun invokeLegacy(args: JSONObject?, callbackId: Long, params: String?) {
        // getString throws a JSONException when a key is missing. A null args sends two nulls to
        // report.
        ServiceLocator.instance
            .getService(ReportInterface::class.java)
            .report(
                args?.getString(KEY_IM_ACCOUNT_ID),
                args?.getString(KEY_USER_ID)
            )
    }

    override fun invoke2(message: NativeRpcMessage) {
        rpcMessage = message
        super.invoke2(message)
        val activity = bridge.activity as? FragmentActivity ?: return
        // A value emitted before this call is not replayed, so only the next emission sends the
        // reply. No lifecycle owner is given, so the observer stays registered until onChanged
        // removes it.
        eventCenter.observer.observeNoStickyForever(resultObserver)
    }

    private val resultObserver = object : Observer<List<ReportMsgMeta>> {
        override fun onChanged(dataList: List<ReportMsgMeta>?) {
            AppLogger.log("QueryIMContentListHandler", "receive result $dataList")
            if (dataList != null) {
                val jsonArray = JSONArray()
                for (data in dataList) {
                    // Each item is serialized with fastjson and parsed back, so the array holds
                    // plain org.json objects.
                    jsonArray.put(JSONObject(JSON.toJSONString(data)))
                }
                bridge.sendResponse(
                    RpcResult.factory.createArgs(
                        rpcMessage,
                        KEY_REPORT_IM_CONTENT_LIST, jsonArray
                    )
                )
            }
            // The observer is removed even when dataList is null, and in that case the pending
            // message gets no response.
            eventCenter.observer.removeObserver(this)
        }
    }

    /**
     * Resolved on first use and shared by invoke2 and the observer, so the add and the remove act
     * on the same channel.
     */
    private val eventCenter by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(ReportObserverProvider::class.java)
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }

    companion object {
        //参数Key
        private const val KEY_IM_ACCOUNT_ID = "imAccId"
        private const val KEY_USER_ID = "userId"

        //返回结果Key
        private const val KEY_REPORT_IM_CONTENT_LIST = "reportIMContentList"
    }

}
