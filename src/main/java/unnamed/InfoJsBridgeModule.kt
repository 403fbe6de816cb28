/*
 * JS bridge module that registers one handler under the name info, which replies with the current
 * login state read from the ISession service. Both the module and the handler accept only H5 and
 * RN pages.
 */
package unnamed

import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import org.json.JSONObject

class InfoJsBridgeModule(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(dispatcher) {
    class InfoRpcHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val session = ServiceFacade.getService(ISession::class.java)
            if (session != null) {
                // Missing values fall back to defaults: userId "0", both flags false and data
                // JSONObject.NULL, so every key is present in the reply.
                val userId = session.strUserId ?: "0"
                val isLogin = session["session.profile.isLogin"] as? Boolean ?: false
                val isAnonymous = session["session.profile.isAnonymousLogin"] as? Boolean ?: false
                val data = session["session.profile.data"] as? JSONObject ?: JSONObject.NULL
                bridge.sendResponse(
                    RpcResult.factory.createFromArgs(
                        rpcMessage,
                        "userId", userId,
                        "isLogin", isLogin,
                        "isAnonymousLogin", isAnonymous,
                        "data", data
                    )
                )
            } else {
                // With no ISession service available, the reply carries only code 500 and no
                // fields.
                bridge.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 500))
            }
        }

        override fun offer(webType: BundleType): Boolean {
            return webType === BundleType.H5 || webType === BundleType.RN
        }
    }

    companion object InfoModuleCompanion

    override fun registerHandlers() {
        handlerClasses["info"] = InfoRpcHandler::class.java
    }

    override fun offer(webType: BundleType): Boolean {
        return webType === BundleType.H5 || webType === BundleType.RN
    }
}
