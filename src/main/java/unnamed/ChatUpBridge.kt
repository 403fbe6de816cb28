/*
 * Registers two JS bridge handlers, click and chatup, that accept only Flutter bundles. A click
 * message posts its userId to the UserClickEvent click observer from the event center. A chatup
 * message asks IMessageWebService to heat up, using the host activity and its root layout.
 * Whenever accept receives data, it also sends that data back to the page as a chatup event.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.service.IMessageWebService
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.netease.cloudmusic.eventcenter.IEventCenter
import org.json.JSONObject

class ChatUpBridge(
    dispatcher: JSBridgeDispatcher
) : HandlerRegistry2(dispatcher) {

    override fun accept(type: String?, data: String?) {
        // The parent handling runs first; then data is parsed as a JSON object and sent as an
        // event, so data that is not JSON object text makes the JSONObject constructor throw.
        super.accept(type, data)
        bridge.sendEvent(
            RpcResult.factory.createData(
                NativeRpcMessage.createEventNoObject("gmoyi.chatup", "chatup", ""),
                JSONObject(data)
            )
        )
    }

    override fun registerHandlers() {
        // Maps each call name to the handler class that serves it.
        handlerClasses["click"] = ClickHandler::class.java
        handlerClasses["chatup"] = ChatUpHandler::class.java
    }

    override fun offer(bundleType: BundleType?): Boolean {
        return bundleType == BundleType.FLUTTER
    }

    inner class ClickHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            super.invoke2(rpcMessage)
            // optString yields an empty string when userId is missing, and that value is still
            // posted.
            val id = rpcMessage.params.optString("userId")
            ServiceLocator.instance.getService(IEventCenter::class.java)
                .of(UserClickEvent::class.java)
                .getClickObserver().post(id)
        }

        override fun offer(bundleType: BundleType?): Boolean {
            return bundleType == BundleType.FLUTTER
        }
    }

    inner class ChatUpHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            super.invoke2(rpcMessage)
            // Does nothing unless the page's activity is a FragmentActivity that also implements
            // LayoutRootHolder.
            val activity = bridge.activity as? FragmentActivity ?: return
            val root = activity as? LayoutRootHolder ?: return
            ServiceLocator.instance.getService(IMessageWebService::class.java)
                .heatup(activity, root.rootLayout, rpcMessage.params.optString("userBase")
                )
        }

        override fun offer(bundleType: BundleType?): Boolean {
            return bundleType == BundleType.FLUTTER
        }
    }

    companion object
}
