/*
 * JS bridge handler for navigation: an open action routes to a URL through the IRouter service,
 * and a goBack action finishes the current activity with a result. The outer handler and both
 * nested handlers accept only H5 and RN bundles. Each nested handler reads its arguments from
 * request.params. When the bridge has no activity, it replies with code -2 and does nothing else.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.router.IRouter

/**
 * 导航相关BridgeHandler
 */
class JsNavigationHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(dispatcher) {

    /**
     * Maps the action names the page calls to the nested handler classes, so these key strings
     * must match the names used on the JS side.
     */
    override fun registerHandlers() {
        handlerClasses["open"] = OpenPageHandler::class.java
        handlerClasses["goBack"] = GoBackHandler::class.java
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }

    inner class OpenPageHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }

        override fun invoke2(request: NativeRpcMessage) {
            val activity = bridge.activity
            if (activity != null) {
                val url = request.params.optString("url")
                // optString yields an empty string for a missing key, so an absent url and a
                // whitespace-only url both reply -1 and stop here.
                if (url.isBlank()) {
                    bridge.sendResponse(RpcResult.createMessage(request, -1, "url is null"))
                    return
                }
                val jsonObject = request.params.optJSONObject("params")
                val extras: MutableMap<String, Any> = HashMap()
                // Copies each entry of the optional params object into extras with its JSON type
                // kept, e.g. {"id":5} gives extras["id"] = 5 as an Int; a missing object leaves
                // extras empty.
                jsonObject?.let { innerJson ->
                    for (key in innerJson.keys()) {
                        extras[key] = innerJson.get(key)
                    }
                }

                ServiceFacade.getService(IRouter::class.java).route(RouteRequest(activity, url, extras))
                // The ok reply is sent as soon as the request is handed to the router, without any
                // routing outcome.
                bridge.sendResponse(RpcResult.createOk(request))
            } else {
                bridge.sendResponse(RpcResult.createMessage(request, -2, "activity is null"))
            }
        }
    }

    inner class GoBackHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }

        override fun invoke2(request: NativeRpcMessage) {
            val activity = bridge.activity
            if (activity != null) {
                val intent = Intent()
                val json = request.params.optJSONObject("params")
                json?.let { innerJson ->
                    for (key in innerJson.keys()) {
                        // Unlike open, every value is stringified here, so {"count":3} becomes the
                        // string extra "3" for whoever reads the result.
                        intent.putExtra(key, innerJson.get(key).toString())
                    }
                }
                // The result is set before finish so the finishing activity delivers RESULT_OK
                // with these extras; no bridge response is sent on this path.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } else {
                bridge.sendResponse(RpcResult.createMessage(request, -2, "activity is null"))
            }
        }
    }
}
