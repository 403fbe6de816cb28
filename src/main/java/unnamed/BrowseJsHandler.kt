/*
 * A JS bridge handler that adds a "browse" method. The method opens the image browser page on the
 * image URLs sent from the page.
 */
package unnamed

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.AbstractImageHandler
import com.netease.cloudmusic.core.router.IRouter

class BrowseJsHandler(dispatcher: JSBridgeDispatcher) : AbstractImageHandler(dispatcher) {
    /**
     * Returns an empty path for any input.
     */
    override fun resolveFilePath(codecBlob: ByteArray): String {
        return ""
    }

    override fun registerHandlers() {
        super.registerHandlers()
        // The base handlers are registered first, then "browse" is mapped to the inner handler
        // class.
        handlerClasses["browse"] = BrowseImageHandler::class.java
    }

    inner class BrowseImageHandler(dispatcher: JSBridgeDispatcher) : AbstractRnHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            // Without an "images" array the call does nothing and navigates nowhere.
            val images = rpcMessage.params.optJSONArray("images")
            if (images != null) {
                val imageList = ArrayList<String>()
                for (i in 0 until images.length()) {
                    // Every element is read with optString, so each entry becomes a string.
                    imageList.add(images.optString(i))
                }
                val commonBrowseExtra = ImagePickerConfig.fromUrls(imageList).apply {
                    // The start index is 0 when "browseImage" or its "index" field is absent.
                    index = rpcMessage.params.optJSONObject("browseImage")?.optInt("index") ?: 0
                }
                // Opens the browser route from the bridge's activity, passing the image config and
                // a title-with-save mode.
                RouteRequest(bridge.activity, RouteParamUtils.buildPathUri(listOf("commonindex/browser")))
                    .putExtra("extra_show_image", commonBrowseExtra)
                    .putExtra("title_type", "type_title_and_save")
                    .navigate(ServiceFacade.get(IRouter::class.java))
            }
        }
    }
}
