package unnamed

import android.content.pm.PackageManager
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.utils.AppVersionUtils
import org.json.JSONObject

class AppInfoJsHandler(dispatcher: JSBridgeDispatcher) : BaseJsHandler(dispatcher) {

    /**
     * Keys are the method names sent from the JS side and must match exactly.
     */
    override fun registerHandlers() {
        mHandlerClassMap["appinfo"] = AppVersionInfoHandler::class.java
        mHandlerClassMap["appVersionCode"] = VersionCodeHandler::class.java
        mHandlerClassMap["jumpStore"] = JumpStoreHandler::class.java
    }

    /**
     * Only Flutter callers are served. Each handler below repeats the same check for itself.
     */
    override fun supportsWebType(webType: WebType): Boolean {
        return webType == WebType.FLUTTER
    }

    inner class AppVersionInfoHandler(dispatcher: JSBridgeDispatcher) :
            BaseRpcHandler(dispatcher) {
        override fun invoke(rpc: RpcMessage) {
            // The base handling runs before any response is built.
            super.invoke(rpc)
            var versionInfo = AppVersionUtils.getAppVersionNameWithShortBuildVersion(mDispatcher.activity)
            mDispatcher.sendResponse(RpcResult.factory.createFromJson(rpc, JSONObject().apply {
                put("versionInfo", versionInfo)
            }))
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType == WebType.FLUTTER
        }
    }

    inner class VersionCodeHandler(dispatch: JSBridgeDispatcher) : BaseRpcHandler(dispatch) {
        override fun invoke(rpc: RpcMessage) {
            super.invoke(rpc)
            // If the package lookup fails, the caller receives 0 rather than an error.
            var versionCode = 0
            try {
                val activity = mDispatcher.activity
                var baseInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                versionCode = baseInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // The response carries a single field, e.g. {"versionCode": 0} after a failed lookup.
            mDispatcher.sendResponse(RpcResult.factory.createFromJson(rpc, JSONObject().apply {
                put("versionCode", versionCode)
            }))
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType == WebType.FLUTTER
        }
    }

    inner class JumpStoreHandler(dispatcher: JSBridgeDispatcher) : BaseRpcHandler(dispatcher) {
        /**
         * No response is sent for this call. It only opens the store from the current activity.
         */
        override fun invoke(rpc: RpcMessage) {
            super.invoke(rpc)
            mDispatcher.activity.openMarketOrStore()
        }

        override fun supportsWebType(webType: WebType): Boolean {
            return webType == WebType.FLUTTER
        }
    }
}
