/*
 * Lets web and React Native pages report analytics through the JS bridge. registerHandlers maps
 * seven method names to inner handler classes. Each handler reads its parameters from the
 * NativeRpcMessage and calls the DataReportOperatorProxy singleton, mostly with the bridge's
 * WebView. It then answers through bridge.sendResponse: an empty result on success, and code 400
 * when the JSON is missing a required field. offer limits a handler to H5 pages, or to H5 and RN
 * for the refer query and the tree rebuild.
 */
package unnamed

import android.webkit.WebView
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.datareport.operator.DataReportOperatorProxy
import org.json.JSONException
import org.json.JSONObject

class WebDataReportBridge(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(dispatcher) {

    /**
     * Only "event" is required: getString throws JSONException, which the callers turn into a 400
     * reply. useForRefer defaults to false, and params, _plist and _elist become null when
     * missing. The "s_position" argument is passed unchanged to every call.
     */
    private fun reportEvent(json: JSONObject, view: WebView) {
        val event = json.getString("event")
        val useForRefer = json.optBoolean("useForRefer", false)
        val params = json.optJSONObject("params")
        val plist = json.optJSONArray("_plist")
        val elist = json.optJSONArray("_elist")
        DataReportOperatorProxy.getInstance()
            .trackExposure(view, event, useForRefer, plist, elist, params, "s_position")
    }

    inner class LogHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        /**
         * Needs both "event" and "params". Without a WebView it returns before replying, so the
         * page gets no answer at all.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            try {
                val webView = bridge.webView ?: return
                val event = rpcMessage.params.getString("event")
                val params = rpcMessage.params.getJSONObject("params")
                DataReportOperatorProxy.getInstance().trackClick(webView, event, params)
                bridge.sendResponse(RpcResult.factory.createEmpty(rpcMessage))
            } catch (e: JSONException) {
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
            }

        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5
        }
    }

    inner class LogBatchHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        /**
         * Each log must hold "event" and "params". If the second of three logs has no params, the
         * first has already been tracked, and the page gets 400 with no rollback.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            try {
                val webView = bridge.webView ?: return
                val logs = rpcMessage.params.getJSONArray("logs")
                val length = logs.length()
                if (length > 0) {
                    for (i in 0 until length) {
                        val obj = logs.getJSONObject(i)
                        val event = obj.getString("event")
                        val params = obj.getJSONObject("params")
                        DataReportOperatorProxy.getInstance().trackClick(webView, event, params)
                    }
                }
                bridge.sendResponse(RpcResult.factory.createEmpty(rpcMessage))
            } catch (e: JSONException) {
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
            }

        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5
        }
    }

    inner class EventHandler2(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        /**
         * Sends a page-view record, not a click; both "event" and "refer" are required.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            try {
                val webView = bridge.webView ?: return
                val event = rpcMessage.params.getString("event")
                val refer = rpcMessage.params.getString("refer")
                DataReportOperatorProxy.getInstance().trackView(webView, event, refer)
                bridge.sendResponse(RpcResult.factory.createEmpty(rpcMessage))
            } catch (e: JSONException) {
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
            }

        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5
        }
    }

    inner class ReferQueryHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        /**
         * Needs no WebView, so it also serves RN pages. key "all" expands to five fixed names; any
         * other value is split on commas, so "sessid,hsrefer" asks for two. Unknown names are
         * skipped, so a missing key gives [""] and the reply {"refers":{}}.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            try {
                val result = JSONObject()
                val key: String = rpcMessage.params.optString("key", "")
                var keys: Sequence<String> = emptySequence()
                if (key == "all") {
                    keys = keys.plus(arrayOf("sessid", "sidrefer", "eventrefer", "multirefers", "hsrefer"))
                } else {
                    keys = keys.plus(key.split(","))
                }
                for (type in keys) {
                    when (type) {
                        "sessid" -> {
                            val sessId = DataReportOperatorProxy.getInstance().sessionId
                            result.put("sessid", sessId)
                        }
                        "sidrefer" -> {
                            val sidRefer = DataReportOperatorProxy.getInstance().sidRefer
                            result.put("sidrefer", sidRefer)
                        }
                        "multirefers" -> {
                            val multiRefers = DataReportOperatorProxy.getInstance().multiRefers
                            result.put("multirefers", multiRefers)
                        }
                        "eventrefer" -> {
                            val eventRefer = DataReportOperatorProxy.getInstance().eventRefer
                            result.put("eventrefer", eventRefer)
                            // undefinedEventRefer is added only when the proxy returns a value;
                            // eventrefer is always written.
                            val refer = DataReportOperatorProxy.getInstance().undefinedEventRefer
                            if (refer != null) {
                                result.put("undefinedEventRefer", refer)
                            }
                        }
                        "hsrefer" -> {
                            val hsRefer = DataReportOperatorProxy.getInstance().hsRefer
                            result.put("hsrefer", hsRefer)
                        }
                    }
                }
                // A successful answer goes out through sendResponse, with the values nested under
                // "refers", e.g. {"refers":{"sessid":...}}.
                bridge.sendResponse(RpcResult.factory.createFromJson(rpcMessage, JSONObject().apply {
                    put("refers", result)
                }))
            } catch (e: Exception) {
                bridge.sendResponse(
                    RpcResult.factory.createWithText(
                        rpcMessage,
                        500,
                        e.message ?: ""
                    )
                )
            }

        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }
    }

    inner class ReportHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        /**
         * The whole params object is one event record in the format reportEvent expects.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            try {
                val webView = bridge.webView ?: return
                reportEvent(rpcMessage.params, webView)
                bridge.sendResponse(RpcResult.factory.createEmpty(rpcMessage))
            } catch (e: JSONException) {
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
            }

        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5
        }
    }

    inner class ReportBatchHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        /**
         * The WebView is checked before the try, so a null WebView again leaves the call
         * unanswered.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val webView = bridge.webView
            if (webView == null) return
            try {
                val logs = rpcMessage.params.getJSONArray("logs")
                val length = logs.length()
                if (length > 0) {
                    for (i in 0 until length) {
                        reportEvent(logs.getJSONObject(i), webView)
                    }
                }

                bridge.sendResponse(RpcResult.factory.createEmpty(rpcMessage))
            } catch (e: JSONException) {
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
            }

        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5
        }
    }

    inner class RebuildVTreeHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        /**
         * Runs the base handling first, then asks DataReporter to report on the bridge's activity,
         * which may be null.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            super.invoke2(rpcMessage)
            DataReporter.report(bridge?.activity)
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }
    }

    /**
     * The keys are the method names the page calls; a second entry under the same key would
     * replace the first.
     */
    override fun registerHandlers() {
        handlerClasses["log"] = LogHandler::class.java
        handlerClasses["logBatch"] = LogBatchHandler::class.java
        handlerClasses["event"] = EventHandler2::class.java
        handlerClasses["refers"] = ReferQueryHandler::class.java
        handlerClasses["report"] = ReportHandler::class.java
        handlerClasses["reportBatch"] = ReportBatchHandler::class.java
        handlerClasses["rebuildVTree"] = RebuildVTreeHandler::class.java
    }

    /**
     * The module as a whole accepts H5 and RN pages; each handler's own offer then narrows this
     * further.
     */
    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }
}
