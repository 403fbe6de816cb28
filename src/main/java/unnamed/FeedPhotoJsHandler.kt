/*
 * Handles a JS bridge call only for Flutter bundles and opens the feed photo viewer. offer filters
 * on bundle type. invoke2 first runs the base handling, then decodes the call's params as JSON
 * with the network service's Moshi adapter. It passes the decoded fields to the feed web service
 * with the bridge's activity.
 */
package unnamed

import com.netease.appcommon.webview.handler.jsbridge.GmoyiFeedPhotoHandlerParam
import com.netease.appcommon.webview.service.IFeedWebService
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.netease.cloudmusic.network.INetworkService

class FeedPhotoJsHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {

    override fun offer(bundleType: BundleType?): Boolean {
        return bundleType == BundleType.FLUTTER
    }

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        super.invoke2(rpcMessage)

        // The params are turned to a string before parsing, and if Moshi yields null, no viewer is
        // opened.
        ServiceLocator.getService(INetworkService::class.java).moshi.adapter(
            GmoyiFeedPhotoHandlerParam::class.java
        ).fromJson(rpcMessage.params.toString())?.run {
            // A missing postId is sent as an empty string, and the other fields are passed as
            // decoded.
            ServiceLocator.getService(IFeedWebService::class.java).feedDetailOpenPhotos(
                bridge.activity,
                postId ?: "",
                likeCount,
                liked,
                pics,
                position,
                userJson
            )
        }
    }
}
