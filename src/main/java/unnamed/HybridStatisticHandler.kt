/*
 * Registers two JS bridge handlers for H5 and RN pages. "setContext" stores a JSON context, and
 * "add" records an event name with its call time. On release, an "add" handler builds one JSON
 * record with that time, the stored context, the API preload flag and load timings from the web or
 * RN container, and logs it under "sysdebug". Both handler classes share the context through the
 * outer instance.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.core.webcache.api.ApiAgent

class HybridStatisticHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {
    /**
     * Starts empty. Each valid setContext call replaces it whole rather than merging into it, and
     * a release reads whatever value is current.
     */
    private var contextData: JSONObject = JSONObject()
    override fun registerHandlers() {
        handlerClasses["add"] = StatisticHandler::class.java
        handlerClasses["setContext"] = SetContextHandler::class.java
    }

    inner class StatisticHandler(dispatcher: JSBridgeDispatcher) :
        BaseHandler(dispatcher) {
        /**
         * Holds the event name and the wall-clock millis at which invoke2 ran. While this is null,
         * release logs nothing.
         */
        private var startEvent: KeyValuePair<String, Long>? = null
        private fun findWebContainer(): ValueProvider2? {
            val fragment = bridge.fragment
            val activity = bridge.activity
            // The fragment is checked before the activity, so a providing fragment wins over its
            // activity.
            return when {
                fragment is ValueProvider2 -> fragment
                activity is ValueProvider2 -> activity
                else -> null
            }
        }

        private fun findRnContainer(): ConfigProvider2? {
            val activity = bridge.activity
            return if (activity is ConfigProvider2) {
                activity
            } else {
                null
            }
        }

        public override fun invoke2(rpcMessage: NativeRpcMessage) {
            super.invoke2(rpcMessage)
            // A missing or null "event" param gives an empty name instead of failing.
            val event =
                if (!rpcMessage.params.isNull("event")) rpcMessage.params.getString("event") else ""
            // Each invoke2 overwrites the previous pair, so only the latest event reaches release.
            startEvent = KeyValuePair(event, System.currentTimeMillis())
        }

        override fun release() {
            if (startEvent != null) {
                val statistics = JSONObject()
                statistics["mspm"] = "NativeApplication"
                statistics["type"] = "hybridStatistic"
                statistics["_context"] = contextData
                statistics["_apiPreload"] = ApiAgent.openLoadApi
                // The event name becomes a key with its start time as value, e.g. "pageShow" at
                // 5000 gives "pageShow": 5000. It is written after the fixed keys, so a name such
                // as "type" replaces that entry. Container fields written next can replace it in
                // turn.
                statistics[startEvent!!.first] = startEvent!!.second
                // For other connection types, or a container that provides nothing, the record is
                // still logged, only without container fields.
                when (bridge.connectionType) {
                    BundleType.H5 -> {
                        findWebContainer()?.provide()?.let {
                            statistics["_identifier"] = it.identifier
                            statistics["_hybridContainer"] = "webView"
                            statistics["_initTime"] = it.initTime
                            statistics["_startLoadTime"] = it.startLoadTime
                            statistics["_finishLoadTime"] = it.finishLoadTime
                            statistics["_domReady"] = it.domReady
                        }
                    }
                    BundleType.RN -> {
                        findRnContainer()?.getConfig()?.let {
                            statistics["_identifier"] = it.moduleName
                            statistics["_hybridContainer"] = "RN"
                            statistics["_initTime"] = it.pageStartTime
                            statistics["_startLoadTime"] = it.fetchBundleStartTime
                            statistics["_finishLoadTime"] = it.renderEndTime
                            statistics["_bundleFinishLoad"] = it.fetchBundleEndTime
                        }
                    }
                    else -> {
                    }
                }
                ServiceLocator.getService(IStatistic::class.java)?.logJSON("sysdebug", statistics)
            }
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }
    }

    inner class SetContextHandler(dispatcher: JSBridgeDispatcher) :
        BaseHandler(dispatcher) {
        public override fun invoke2(rpcMessage: NativeRpcMessage) {
            super.invoke2(rpcMessage)
            if (!rpcMessage.params.isNull("context")) {
                try {
                    // The context goes through its string form into a fastjson JSONObject. If
                    // parsing fails, the error is printed and the old context stays.
                    val context =
                        JSON.parseObject(rpcMessage.params.getJSONObject("context").toString())
                    contextData = context
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }
}
