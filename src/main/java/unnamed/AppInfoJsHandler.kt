/*
 * Registers three JS-bridge methods for a Flutter bundle: one returns a version name string, one
 * returns the package version code, and one opens the app market. registerHandlers maps each
 * method name to its handler class in handlerClasses. The registry and every handler accept only
 * BundleType.FLUTTER through offer. Each handler first runs super.invoke2 and then works from
 * bridge.activity. The two query handlers reply through bridge.sendResponse with a JSON object
 * built by RpcResult.factory.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import android.content.pm.PackageManager
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.utils.AppVersionUtils
import org.json.JSONObject

class AppInfoJsHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {

    override fun registerHandlers() {
        // Keys are the method names called over the bridge, and the map stores handler classes
        // rather than instances.
        handlerClasses["appinfo"] = AppVersionInfoHandler::class.java
        handlerClasses["appVersionCode"] = VersionCodeHandler::class.java
        handlerClasses["jumpStore"] = JumpStoreHandler::class.java
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.FLUTTER
    }

    inner class AppVersionInfoHandler(dispatcher: JSBridgeDispatcher) :
            BaseHandler(dispatcher) {
        override fun invoke2(rpc: NativeRpcMessage) {
            super.invoke2(rpc)
            // The reply's versionInfo key holds the version name joined with the short build
            // version.
            var versionInfo = AppVersionUtils.getAppVersionNameWithShortBuildVersion(bridge.activity)
            bridge.sendResponse(RpcResult.factory.createFromJson(rpc, JSONObject().apply {
                put("versionInfo", versionInfo)
            }))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.FLUTTER
        }
    }

    inner class VersionCodeHandler(dispatch: JSBridgeDispatcher) : BaseHandler(dispatch) {
        override fun invoke2(rpc: NativeRpcMessage) {
            super.invoke2(rpc)
            // Stays 0 when the package lookup throws NameNotFoundException, so a reply is still
            // sent, carrying versionCode 0.
            var versionCode = 0
            try {
                val activity = bridge.activity
                var baseInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                versionCode = baseInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            bridge.sendResponse(RpcResult.factory.createFromJson(rpc, JSONObject().apply {
                put("versionCode", versionCode)
            }))
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.FLUTTER
        }
    }

    inner class JumpStoreHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invoke2(rpc: NativeRpcMessage) {
            super.invoke2(rpc)
            // Unlike the other two handlers, this one sends no reply here and only opens the
            // market or store from the current activity.
            MarketNavigator.openMarketOrStore(bridge.activity)
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.FLUTTER
        }
    }
}
