/*
 * Lets H5 and React Native pages take a picture on the certification page and upload it. invoke2
 * remembers the request and routes to that page with the wanted width and height. The page's
 * result arrives in accept as JSON with the picture path and size. The picture is uploaded to S3,
 * and the stored request is answered either with the URL, key, resource id and a hand area or with
 * code 500. Only one request is tracked, so a later call replaces the earlier one.
 */
package com.netease.appcommon.webview.handler.jsbridge

import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject
import unnamed.BundleType
import unnamed.NativeRpcMessage
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.RpcResult
import unnamed.ServiceLocator
import unnamed.StringPairCallback
import unnamed.UploadCallback
import unnamed.UploadEndpoints
import unnamed.fullKey
import java.io.File

class PictureUploadHandler(dispatcher: JSBridgeDispatcher) :
    BaseHandler(dispatcher), StringPairCallback {
    private val dispatcher: JSBridgeDispatcher = dispatcher
    /**
     * Set in invoke2 and read by every response; every reply goes to the most recent request.
     */
    private var pendingMessage: NativeRpcMessage? = null
    /**
     * Width and height of the returned picture, stored before the upload starts so the success
     * callback can compute the hand area.
     */
    private var pictureWidth = 0
    private var pictureHeight = 0

    /**
     * 上传图片
     */
    private fun uploadPictureWithSize(picturePath: String, picWidth: Int, picHeight: Int) {
        pictureWidth = picWidth
        pictureHeight = picHeight
        uploadFile(picturePath)
    }

    /**
     * The file is given to the service and also to the config builder.
     */
    private fun uploadFile(path: String) {
        val file = File(path)
        ServiceLocator.getService(IAwsS3UploadService::class.java)
            .upload(
                file,
                AwsS3UploadConfig.newBuilder()
                    .withFile(file)
                    .withBucketType(UploadEndpoints.defaultEndpoint())
                    .build(),
                object : UploadCallback() {
                    override fun onSuccess(key: AwsSuccessKey, url: String) {
                        bridge.sendResponse(
                            RpcResult.factory.createFromArgs(
                                pendingMessage,
                                "url", url,
                                "nosKey", key.fullKey,
                                "resourceId", key.uploadMeta.resourceId ?: "",
                                "handAreaXmin", pictureWidth * 0,
                                "handAreaYmin", pictureHeight * 0,
                                "handAreaXmax", pictureWidth * 2 / 3,
                                "handAreaYmax", pictureHeight * 1
                            )
                        )
                    }

                    // Any upload failure is reported only as code 500, without the exception.
                    override fun onFailure(e: Throwable?, config: AwsS3UploadConfig) {
                        bridge.sendResponse(
                            RpcResult.factory.createWithCodeOnly(
                                pendingMessage,
                                500
                            )
                        )
                    }
                }
            )
    }

    override fun accept(type: String?, message: String?) {
        try {
            val jsonObject = JSONObject(message)
            // A result without "picturePath" gets no response at all.
            if (!jsonObject.isNull("picturePath")) {
                val picturePath = jsonObject.getString("picturePath")
                // Missing sizes default to 0, which makes every hand area bound 0.
                val picWidth = jsonObject.optInt("pictureWidth", 0)
                val picHeight = jsonObject.optInt("pictureHeight", 0)
                if (picturePath.isNotEmpty()) {
                    uploadPictureWithSize(picturePath, picWidth, picHeight)
                } else {
                    bridge.sendResponse(
                        RpcResult.factory.createWithCodeOnly(
                            pendingMessage,
                            500
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bridge.sendResponse(
                RpcResult.factory.createWithCodeOnly(
                    pendingMessage,
                    500
                )
            )
        }
    }

    override fun invoke2(rpcMessage: NativeRpcMessage) {
        super.invoke2(rpcMessage)
        pendingMessage = rpcMessage
        val param = rpcMessage.params
        // Missing width or height are passed to the page as -1.
        val picWidth = param.optInt("width", -1)
        val picHeight = param.optInt("height", -1)
        val routeRequest = RouteRequest(
            bridge.activity,
            RouteParamUtils.buildPathUri(listOf("profile/certification"))
        )
        // The result comes back through accept as a JSON message, not through this request code.
        routeRequest.setRequestCode(2)
        routeRequest.putExtra("PICTURE_WIDTH", picWidth)
        routeRequest.putExtra("PICTURE_HEIGHT", picHeight)
        KRouter.route(routeRequest)
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }
}
