/*
 * Passes a web page's share request to the native share service and reports the outcome back over
 * the JS bridge. invoke2 stores the incoming message, builds share content from its params, and
 * hands it to IShareService with the channel name. accept later receives Event_Share_Result and
 * answers that stored message. Only the latest message is kept, so a result always answers the
 * most recent request.
 */
package unnamed

import android.content.ContentResolver
import androidx.collection.ArrayMap
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import com.netease.cloudmusic.share.framework.IShareService
import org.json.JSONObject
import kotlin.to

class ShareJsHandler(dispatch: JSBridgeDispatcher) : BaseHandler(dispatch), StringPairCallback {

    // Maps the numeric channel param to the name given to the share service. A number not in the
    // map gives null.
    private val channelNames: ArrayMap<Int, String> = ArrayMap<Int, String>()
    // Set by each invoke2 and read by accept; null until the first request.
    private var currentMessage: NativeRpcMessage? = null
    init {
        channelNames.putAll(mapOf(
            1 to "facebook",
            2 to "messenger",
            3 to "whatsapp",
            4 to "twiter",
            5 to "instagram",
            6 to "instagram_story"
        ))
    }

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        super.invoke2(rpcMessage)
        currentMessage = rpcMessage;
        val params = rpcMessage.params
        // Falls back to channel 1, "facebook", when the param is absent.
        val channel = params.optInt("channel", 1)
        val url = params.optString("url") ?: ""
        val title = params.optString("title") ?: ""
        val image = params.optString("image") ?: ""
        val shareContent = ShareContent2()
        // A non-empty image selects an image share of type 2. Otherwise a link share of type 3
        // carries the url.
        val isShareImage = image.isNotEmpty()
        if (isShareImage) {
            shareContent.title = title
            shareContent.desc = title
            shareContent.type = 2
            // Only the instagram_story channel gets a webpageUrl: an android.resource URI built
            // from the app package name. Every other channel gets an empty string.
            shareContent.webpageUrl = if(channelNames[channel] == "instagram_story") ContentResolver.SCHEME_ANDROID_RESOURCE+"://"+ ApplicationWrapper.getInstance().packageName + "/asset/background_instagram_story.jpg" else ""
            shareContent.imageUrl = image
        }else {
            shareContent.title = title
            shareContent.desc = title
            shareContent.type = 3
            shareContent.webpageUrl = url
        }
        // The service is looked up again on every request.
        val shareService = ServiceLocator.instance.getService(IShareService::class.java)
        shareService.share(bridge.activity, channelNames[channel], shareContent)
    }

    override fun accept(eventId: String?, data: String?) {
        try {
            // Parses data as JSON. A null or malformed payload throws, is swallowed, and no
            // response is sent.
            val obj = JSONObject(data)
            when (eventId) {
                "Event_Share_Result" ->
                    when (obj.optInt("status")) {
                        // Statuses 0 and 1 are echoed back as a "status" argument, and status 2
                        // becomes error code 500. Any other status or event id sends nothing.
                        0 -> {
                            val status = RpcResult.factory.createArgs(currentMessage, "status",0)
                            bridge.sendResponse(status)
                        }
                        1 -> {
                            val status = RpcResult.factory.createArgs(currentMessage, "status",1)
                            bridge.sendResponse(status)
                        }
                        2 -> {
                            val status = RpcResult.factory.createWithCode(currentMessage, 500)
                            bridge.sendResponse(status)

                        }
                    }
            }
        }catch (e:Exception){

        }
    }

    /**
     * ture: 处理该连接下的jsbridge回调
     * false: 不处理
     */
    override fun offer(webType: BundleType?): Boolean {
        // Accepts only RN and H5 bundles; null or any other type gives false.
        return  webType == BundleType.RN || webType == BundleType.H5
    }

}
