/*
 * Uploads a batch of local images one at a time through the S3 upload service and answers the web
 * page with a single summary. invoke2 resets the shared lists, turns each imageList entry that has
 * a non-empty id into an UploadItem queued in pendingItems, then calls uploadNext. Each upload
 * callback files currentItem into successItems or failedItems and calls uploadNext again. Uploads
 * therefore run strictly in sequence until the queue is empty, and then reportResult builds the
 * reply. With abortOnAnyFail set, the first failure marks the rest of the queue as failed and
 * reports at once.
 */
package com.netease.appcommon.webview.handler.jsbridge

import android.text.TextUtils
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.UploadCallback
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.ServiceLocator
import unnamed.UploadEndpoints
import unnamed.BundleType
import unnamed.fullKey

/**
 * 依次上传imageList中的图片，全部结束（或abortOnAnyFail时首个失败）后返回结果
 */
class ImageUploadHandler(dispatcher: JSBridgeDispatcher?) : BaseHandler(dispatcher) {
    private var rpcMessage: NativeRpcMessage? = null

    private var abortOnAnyFail = false

    /**
     * This is the queue of items not yet started, and uploadNext takes from its front.
     * reportResult lists any items left here first, which only happens after an abort.
     */
    private var pendingItems: MutableList<UploadItem> = mutableListOf()
    private var successItems: MutableList<UploadItem> = mutableListOf()
    private var failedItems: MutableList<UploadItem> = mutableListOf()

    /**
     * Holds the item whose upload is in flight. Callbacks compare its uploadId2 with the config's
     * uploadId before filing a result.
     */
    private var currentItem: UploadItem? = null

    override fun invoke2(message: NativeRpcMessage) {
        super.invoke2(message)

        this.rpcMessage = message

        // Each call starts from empty state. A late callback from an earlier batch fails
        // isCurrentUpload and is not filed.
        pendingItems.clear()
        successItems.clear()
        failedItems.clear()
        currentItem = null

        val params = message?.params
        abortOnAnyFail = params?.optBoolean("abortOnAnyFail") ?: false
        val itemArray = params?.optJSONArray("imageList")
        // A missing or empty imageList gets code 500 right away.
        if (itemArray != null && itemArray.length() > 0) {
            val count = itemArray.length()
            for (i in 0..count) {
                val obj = itemArray.optJSONObject(i)
                // Entries that are not objects, or whose id is absent, JSON null or empty, are
                // skipped without notice.
                if (obj != null && !obj.isNull("id")) {
                    val filePath = obj.optString("id")
                    if (!TextUtils.isEmpty(filePath)) {
                        val item = UploadItem()
                        item.filePath = filePath
                        // Made from the prefix plus the current time in milliseconds.
                        // isCurrentUpload matches this value against the config's uploadId.
                        item.uploadId2 = UPLOAD_ID_PREFIX + System.currentTimeMillis()
                        pendingItems.add(item)
                    }
                }
            }

            // If every entry was skipped, the call answers 500, the same as for an empty list.
            if (pendingItems.isEmpty()) {
                bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 500))
                return
            }

            uploadNext()
        } else {
            bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 500))
        }
    }

    private fun uploadNext() {
        if (pendingItems.isEmpty()) {
            reportResult()
            return
        }
        // The item is taken off the queue before its upload starts, so until a callback files it,
        // it lives only in currentItem.
        val item = pendingItems.removeAt(0)
        currentItem = item
        if (item == null) {
            uploadNext()
            return
        }
        val filePath = item.filePath
        if (filePath != null) {
            val file = File(filePath)
            val config = AwsS3UploadConfig.newBuilder()
                .withFile(file)
                .withBucketType(UploadEndpoints.defaultEndpoint())
                .withUploadId(item.uploadId2 ?: "")
                .build()
            val awsS3UploadService = ServiceLocator.instance.getService(IAwsS3UploadService::class.java)
            // The result comes back through uploadCallback, which moves the loop to its next step.
            awsS3UploadService.upload(file, config, uploadCallback)
        }
    }

    override fun offer(type: BundleType?): Boolean {
        return type == BundleType.RN || type == BundleType.H5
    }

    private val uploadCallback: UploadCallback = object : UploadCallback() {
        override fun onSuccess(key: AwsSuccessKey, url: String) {
            // A callback whose uploadId does not match currentItem records nothing, but the loop
            // still advances.
            if (isCurrentUpload(key.config.uploadId)) {
                currentItem?.apply {
                    code = 0
                    this.url = url
                    nosKey = key.fullKey
                    successItems.add(this)
                }
                currentItem = null
            }
            uploadNext()
        }

        override fun onFailure(e: Throwable?, config: AwsS3UploadConfig) {
            if (isCurrentUpload(config.uploadId)) {
                currentItem?.apply {
                    code = -1
                    message = e?.message ?: "unknow error"
                    failedItems.add(this)
                }
                currentItem = null
            }

            // On abort, the items still queued are set to -1 but stay in pendingItems, so
            // reportResult lists them with no msg.
            if (abortOnAnyFail) {
                pendingItems.forEach { it.code = -1 }
                reportResult()
            } else {
                uploadNext()
            }
        }

    }

    /**
     * succ and fail count only finished items, while all also counts items still queued after an
     * abort. Example: with 5 images, 1 success, and then a failure with abort set, the reply is
     * succ 1, fail 1, all 5, and the 3 untouched items come first in imageList.
     */
    private fun reportResult() {
        try {
            val resultObj = JSONObject()
            resultObj.put(KEY_SUCCESS, successItems.size)
            resultObj.put(KEY_FAIL, failedItems.size)
            val imageListJsonArray = JSONArray()
            val allItems = mutableListOf<UploadItem>()
            allItems.addAll(pendingItems)
            allItems.addAll(successItems)
            allItems.addAll(failedItems)
            resultObj.put(KEY_ALL, allItems.size)
            // 每项返回 id、code（0成功 -1失败）、nosKey、resId、msg
            for (item in allItems) {
                val obj = JSONObject()
                obj.put(KEY_ID, item.filePath)
                obj.put(KEY_CODE, item.code)
                obj.put(KEY_NOS_KEY, item.nosKey)
                obj.put(KEY_RES_ID, item.resId)
                obj.put(KEY_MESSAGE, item.message)
                imageListJsonArray.put(obj)
            }
            resultObj.put(KEY_IMAGE_LIST, imageListJsonArray)
            bridge.sendResponse(RpcResult.factory.createData(rpcMessage, resultObj))
        } catch (e: JSONException) {
            e.printStackTrace()
            // A JSONException while building the reply turns the whole response into code 500.
            bridge.sendResponse(RpcResult.factory.createWithCode(rpcMessage, 500))
        }
    }

    /**
     * Returns false when nothing is in flight, so a callback arriving after the reply files
     * nothing.
     */
    private fun isCurrentUpload(uploadId: String?): Boolean {
        return currentItem?.let {
            TextUtils.equals(it.uploadId2, uploadId)
        } ?: false
    }

    inner class UploadItem {
        var filePath: String? = null
        /**
         * Starts at 0, so any item that no failure or abort touched shows code 0.
         */
        var code //上传结果0成功 -1失败
                = 0
        var url: String? = null //上传成功的Url
        var nosKey: String? = null //上传成功的nos key
        var resId
                : String? = null
        var message //错误原因一般是 code != 0 的情况
                : String? = null
        var uploadId2: String? = null
    }

    companion object {
        private const val UPLOAD_ID_PREFIX = "MoyiUploadImage_"
        private const val KEY_ID = "id" //key=id
        private const val KEY_CODE = "code" //state
        private const val KEY_NOS_KEY = "nosKey" //nosKey
        private const val KEY_MESSAGE = "msg" //message
        private const val KEY_RES_ID = "resId"
        private const val KEY_SUCCESS = "succ" //success
        private const val KEY_FAIL = "fail" //error
        private const val KEY_ALL = "all"
        private const val KEY_IMAGE_LIST = "imageList" //imageList
    }
}
