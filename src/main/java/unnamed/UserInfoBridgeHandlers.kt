/*
 * Registers two JS bridge handlers that answer Flutter callers about the current user. mineUserId
 * replies with the profile service's own user id, and isFemale replies with the session web
 * service's flag. registerHandlers maps each name to a handler class, not an instance. Each
 * handler, like the group itself, accepts only the FLUTTER bundle type. Each one first runs the
 * base invoke2, then sends a response built from the incoming message and a one-key JSON object.
 */
package unnamed

import com.netease.appcommon.webview.service.ISessionWebService
import com.netease.appservice.user.IProfile
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject

class UserInfoBridgeHandlers(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(dispatcher) {
    inner class IsFemaleHandler(disp: JSBridgeDispatcher) : BaseHandler(disp) {
        override fun invoke2(msg: NativeRpcMessage) {
            super.invoke2(msg)
            bridge.sendResponse(
                RpcResult.factory.createFromJson(msg, JSONObject().apply {
                    // The service is looked up on every call, so the reply gives the value at
                    // request time rather than at registration.
                    put("isFemale", ServiceLocator.instance.getService(ISessionWebService::class.java).isFemale())
                })
            )
        }

        override fun offer(type: BundleType): Boolean {
            return type == BundleType.FLUTTER
        }
    }

    inner class MineUserIdHandler(disp: JSBridgeDispatcher) : BaseJsBridgeHandler(disp) {
        override fun invoke2(msg: NativeRpcMessage) {
            super.invoke2(msg)
            bridge.sendResponse(
                RpcResult.factory.createFromJson(msg, JSONObject().apply {
                    // Like isFemale, this reads the live value on each request, so a user change
                    // is seen at once.
                    put("userId", ServiceLocator.instance.getService(IProfile::class.java).mineUserId())
                })
            )
        }

        override fun offer(type: BundleType): Boolean {
            return type == BundleType.FLUTTER
        }
    }

    override fun registerHandlers() {
        // Any later assignment to the same name would replace the class registered here.
        handlerClasses["mineUserId"] = MineUserIdHandler::class.java
        handlerClasses["isFemale"] = IsFemaleHandler::class.java
    }

    override fun offer(type: BundleType): Boolean {
        return type == BundleType.FLUTTER
    }
}
