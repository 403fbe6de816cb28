/*
 * Opens the app's share panel for a web page and reports how sharing ended. invoke2 reads
 * channels, url, title, image and scene from the message, builds the panel arguments, and shows
 * the dialog only when the bridge activity is a FragmentActivity. Otherwise no response is sent.
 * An anonymous listener remembers which channel the user picked, and when the panel reports a
 * result it answers the original message with a status and that channel.
 */
package com.netease.appcommon.webview.handler.jsbridge

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.netease.appcommon.webview.share.SharePanelDialog
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.NativeRpcMessage
import unnamed.RouterHelper
import unnamed.RpcResult
import unnamed.ShareItem
import unnamed.ShareParams
import unnamed.BundleType

/**
 * 分享Handler
 * 参数：channels、url、title、image、scene
 * 返回：status 和 channel
 */
class ShareHandler(dispatcher: JSBridgeDispatcher?) : BaseHandler(dispatcher) {
    private var rpcMessage: NativeRpcMessage? = null
    override fun invoke2(message: NativeRpcMessage) {
        super.invoke2(message)
        this.rpcMessage = message
        val channels = message.params.optString("channels")
        val url = message.params.optString("url") ?: ""
        val title = message.params.optString("title") ?: ""
        val image = message.params.optString("image") ?: ""
        val scene = message.params.optString("scene") ?: ""

        val activity = bridge.activity
        if (activity is FragmentActivity) {
            // scene goes in twice: raw as shareType, and inside a JSON object string under
            // identifier. The last argument keeps scene as it is unless it contains
            // ugcActivityShare, in which case it becomes exactly ugcActivityShare. For example,
            // ugcActivityShare_live becomes ugcActivityShare, while live stays live.
            val panelDialog = RouterHelper.show(
                activity,
                SharePanelDialog::class.java,
                SharePanelDialog.createArguments(
                    title,
                    url,
                    image,
                    channels,
                    mapOf(
                        "shareType" to scene,
                        "identifier" to JSON.toJSONString(
                            mapOf(
                                "scene" to scene
                            )
                        )
                    ),
                    scene.takeIf {
                        !scene.contains("ugcActivityShare")
                    } ?: "ugcActivityShare"
                ),
                true,
                null
            )
            // If show returns null, no listener is attached and the call never answers.
            panelDialog?.setListener(object : SharePanelDialog.ShareListener {
                // Stays -1 until an item is selected, so a result that comes before any selection
                // reports channel -1.
                private var channel: Int = -1

                override fun onShareResult(resultCode: Int?, errMsg: String?, data: Intent?) {
                    // Panel codes map to bridge status as follows: 0 gives 0, 2 gives 1, and any
                    // other code, null included, gives 2.
                    when (resultCode) {
                        0 -> bridge.sendResponse(
                            RpcResult.factory.createArgs(
                                message,
                                "status", 0, "channel", channel
                            )
                        )
                        2 -> bridge.sendResponse(
                            RpcResult.factory.createArgs(
                                message,
                                "status", 1, "channel", channel
                            )
                        )
                        else -> bridge.sendResponse(
                            RpcResult.factory.createArgs(
                                message,
                                "status", 2, "channel", channel
                            )
                        )
                    }
                }

                override fun onDismissed() {
                }

                override fun onBeforeItemClick(view: View, position: Int, shareItem: ShareItem): Boolean {
                    return true
                }

                override fun onShareItemSelected(shareItem: ShareItem, shareContent: ShareParams) {
                    // getItemType turns the chosen item into the integer channel that the later
                    // result reports.
                    channel = SharePanelDialog.getItemType(shareItem)
                }
            })
        }

    }

    override fun offer(type: BundleType?): Boolean {
        return type == BundleType.RN || type == BundleType.H5
    }
}
