/*
 * Lets H5 and React Native pages pick one image from the gallery, optionally cropped, and then
 * upload it. The inner handler stores each request under its seq, launches the gallery, and gets
 * the result as a JSON string in accept. It first answers the request with an uploadId and path,
 * and later reports the upload outcome as "file" events carrying that uploadId. Images wider or
 * taller than 2000 pixels are re-encoded on a worker thread before upload. The shared imageCropper
 * is created in registerHandlers and dropped in release, so uploads only start between those two
 * calls.
 */
package com.netease.appcommon.webview.handler.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.image.browser.strategy.CropInfo
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.FileUtils
import com.yalantis.ucrop.UCrop
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActivityArgs
import unnamed.AuthLauncher
import unnamed.BaseJsBridgeHandler
import unnamed.BaseJsBridgeHandler2
import unnamed.BundleType
import unnamed.ImageDecodeHelper
import unnamed.ImagePickerConfig
import unnamed.CommonGallery
import unnamed.Logger3
import unnamed.MainThread2
import unnamed.MediaUriHelper
import unnamed.NativeRpcMessage
import unnamed.RpcJsonHelper
import unnamed.RpcResult
import unnamed.ServiceLocator
import unnamed.StringPairCallback
import unnamed.UploadCallback
import unnamed.UploadEndpoints
import unnamed.fullKey
import java.io.File
import java.util.LinkedHashMap

/**
 * 图片处理操作集合,带上传功能
 */
class ImagePickerHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler2(dispatcher) {

    /**
     * Null before registerHandlers and after release; accept answers "failed" while it is null,
     * and the later upload steps are skipped through the safe calls.
     */
    var imageCropper: AuthLauncher? = null

    /**
     * Returns early when a launcher exists, so repeated registration keeps the first instance.
     */
    private fun initImageCropper() {
        if (imageCropper != null) {
            return
        }
        // The launcher forwards the context, uploadId, file path and listener to uploadImageFile,
        // passing this outer handler along.
        imageCropper = AuthLauncher { context, uploadId, cropPath, listener ->
            uploadImageFile(this, context, uploadId, cropPath, listener)
        }
    }

    /**
     * Receives gallery results through StringPairCallback.accept and upload outcomes through the
     * AuthLauncher.Callback2 methods onSuccess and onError.
     */
    inner class ImagePickHandler(dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher),
        StringPairCallback, AuthLauncher.Callback2 {
        private val dispatcher: JSBridgeDispatcher = dispatcher
        /**
         * Requests waiting for a gallery result, keyed by seq as a string; an entry is removed
         * only when replyPending answers it.
         */
        private val pendingMessages: MutableMap<String, NativeRpcMessage> = LinkedHashMap()

        /**
         * Runs on a worker thread. It decodes the image with the same 2000 bound used for the size
         * check, saves it as a quality-80 JPEG named after uploadId in the cache's imagePicker
         * folder, and uses the file URL of that copy. If decoding or saving fails, the original
         * path is uploaded instead.
         */
        private fun processPickedImage(
            imagePath: String,
            pickHandler: ImagePickHandler,
            uploadId: String,
            outer: ImagePickerHandler
        ) {
            var path = imagePath
            val bitmap = ImageDecodeHelper.decodeBitmap(imagePath, 2000)
            if (bitmap != null) {
                val separator = File.separator
                val imageDir = File(
                    (pickHandler.bridge.activity.cacheDir.absolutePath
                            + separator
                            + "imagePicker")
                )
                if (!imageDir.exists()) {
                    imageDir.mkdirs()
                }
                val croppedFile = FileUtils.saveBitmap(
                    bitmap,
                    80, imageDir.absolutePath + separator + uploadId + ".jpg"
                )
                if (croppedFile != null && croppedFile.exists()) {
                    path = MediaUriHelper.toFileUrl(croppedFile.absolutePath)
                }
            }
            // Control returns to the main thread before the activity is checked and the upload is
            // started.
            MainThread2.handler.post {
                notifyImageReady(pickHandler, outer, uploadId, path)
            }
        }

        private fun notifyImageReady(
            pickHandler: ImagePickHandler,
            outer: ImagePickerHandler,
            uploadId: String,
            imagePath: String
        ) {
            // When the page has gone away in the meantime, nothing is uploaded and no event is
            // sent; the request was already answered in accept.
            if (pickHandler.bridge.activity != null && !pickHandler.bridge.activity.isFinishing) {
                outer.imageCropper?.login(
                    pickHandler.dispatcher.activity,
                    uploadId,
                    imagePath,
                    pickHandler
                )
            }
        }

        /**
         * Looks up and removes the pending request, so each seq is answered at most once and an
         * unknown seq is ignored. The data is a flat list of alternating keys and values.
         */
        private fun replyPending(seq: String, vararg data: Any) {
            val pending = pendingMessages[seq] ?: return
            pendingMessages.remove(seq)
            val result = RpcResult.factory.createFromArgs(pending, *data)
            dispatcher.sendResponse(result)
        }

        /**
         * 文件上传成功
         */
        override fun onSuccess(
            uploadId: String,
            path: String,
            url: String,
            nosKey: String,
            resourceId: String
        ) {
            // The upload result goes out as an event, not a response, because the request was
            // already answered; pages match it by uploadId.
            bridge.dispatch(
                NativeRpcMessage.createEventNoObject(
                    "file",
                    "fileUploadSuccess",
                    RpcJsonHelper.of(
                        "uploadId",
                        uploadId,
                        "path",
                        path,
                        "url",
                        url,
                        "nosKey",
                        nosKey,
                        "resourceId",
                        resourceId
                    )
                )
            )
        }

        /**
         * 文件上传失败
         */
        override fun onError(uploadId: String, path: String, message: String?) {
            bridge.dispatch(
                NativeRpcMessage.createEventNoObject(
                    "file",
                    "fileUploadFailure",
                    RpcJsonHelper.of("uploadId", uploadId, "path", path, "message", message)
                )
            )
        }

        /**
         * 异步回调
         */
        @SuppressLint("CheckResult")
        override fun accept(type: String?, message: String?) {
            try {
                val jsonObject = JSONObject(message)
                // A result without "seq" is looked up under the empty key.
                val key = if (jsonObject.isNull("seq")) "" else jsonObject.getString("seq")
                // Results for requests that are not pending are dropped without a reply.
                val pendingMessage = pendingMessages[key] ?: return
                // A missing or null "imagePath" means the user left the gallery without choosing,
                // which is answered as "cancel".
                if (!jsonObject.isNull("imagePath")) {
                    val imagePath = jsonObject.getString("imagePath")
                    if (imageCropper == null) {
                        replyPending(key, "status", "failed")
                        return
                    }
                    if (imagePath.isNotBlank()) {
                        // The id is "image_" followed by the current time in milliseconds. It ties
                        // the later upload events to this reply.
                        val uploadId = "image_" + System.currentTimeMillis()
                        // Success is sent before the upload starts, so "success" here only means
                        // an image was chosen.
                        replyPending(
                            key, "status", "success",
                            "uploadId", uploadId,
                            "path", imagePath
                        )
                        // With fullSize the picked file is uploaded as is, with no size check.
                        if (pendingMessage.params.optBoolean("fullSize", false)
                        ) {
                            imageCropper?.login(
                                dispatcher.activity,
                                uploadId,
                                imagePath,
                                this
                            )
                        } else {
                            //获取图片宽高
                            val imageSize = ImageDecodeHelper.getImageSize(imagePath)
                            // Compresses when either side exceeds 2000 pixels: 3000×1500 is
                            // compressed, 2000×2000 is not.
                            val needCompress = imageSize.first > 2000 || imageSize.second > 2000
                            if (needCompress) {
                                // Decoding and writing the bitmap happen off the calling thread,
                                // and processPickedImage posts back when it is done.
                                Thread {
                                    processPickedImage(imagePath, this, uploadId, this@ImagePickerHandler)
                                }.start()
                            } else {
                                imageCropper?.login(
                                    dispatcher.activity,
                                    uploadId,
                                    imagePath,
                                    this
                                )
                            }
                        }
                    } else {
                        replyPending(key, "status", "failed")
                    }
                } else {
                    replyPending(key, "status", "cancel")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                replyPending("", "status", "cancel")
            }
        }

        /**
         * The request must be stored before the gallery opens, because accept finds it by the same
         * seq.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            pendingMessages[rpcMessage.seq.toString()] = rpcMessage
            // A missing ratio defaults to -1, which selects the plain single-pick branch below.
            val ratio = rpcMessage.params.optDouble("ratio", -1.0).toFloat()
            val isFullScreen = rpcMessage.params.optBoolean("isFullScreen")
            val isGifCrop = rpcMessage.params.optBoolean("isGifCrop", true)
            Logger3.e("devuser", "ratio:$ratio | isFullScreen:$isFullScreen")
            if (ratio > 0) {
                val option = UCrop.Options()
                val screenWidth: Int = DimensionUtils.getScreenWidth(bridge.activity)
                val screenHeight: Int = DimensionUtils.getScreenHeight(bridge.activity)
                if (isFullScreen) {
                    // Full-screen crop uses the screen's own aspect: on 1080×2340 the ratio is 1 :
                    // 2.1667 and the result is capped at 1080×2340. The given ratio only has to be
                    // positive.
                    option.withAspectRatio((1.toFloat() * 1.0f), screenHeight * 1.0f / screenWidth)
                    option.withMaxResultSize(screenWidth, screenHeight)
                } else {
                    // Ratio is width over height. For ratio 0.75 the crop aspect is 1 : 1.333, and
                    // on a 1080-wide screen the result is capped at 1080×1440.
                    option.withAspectRatio((1.toFloat() * 1.0f), (1.toFloat() * 1.0f) / ratio)
                    option.withMaxResultSize(
                        screenWidth,
                        (screenWidth * 1.0f / ratio).toInt()
                    )
                }

                // The crop options are tagged with the request seq, which is also passed to
                // launch.
                val args = ActivityArgs.create(option, isGifCrop)
                    .withKey(rpcMessage.seq.toString())
                val config = ImagePickerConfig(4)
                val info = CropInfo()
                info.optBundle = args.toBundle()
                info.setOpt(option)
                config.cropInfo = info

                val activity = bridge.activity
                // When the activity is not a FragmentActivity, no gallery opens and the request
                // stays pending.
                if (activity is FragmentActivity) {
                    ServiceLocator.getService(CommonGallery::class.java)
                        .launch(activity, config, rpcMessage.seq.toString())
                }
            } else {
                val args = ActivityArgs.builder()
                    .setStyle(1).withKey(rpcMessage.seq.toString())
                val config = ImagePickerConfig(3)
                val info = CropInfo()
                info.optBundle = args.toBundle()
                config.cropInfo = info
                // Limits the plain pick to a single image.
                config.maxCount = 1
                val activity = bridge.activity
                if (activity is FragmentActivity) {
                    ServiceLocator.getService(CommonGallery::class.java)
                        .launch(activity, config, rpcMessage.seq.toString())
                }
            }
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.RN || webType == BundleType.H5
        }
    }

    /**
     * Also creates the upload launcher, so it exists as soon as the handler can be called.
     */
    override fun registerHandlers() {
        handlerClasses["image"] = ImagePickHandler::class.java
        initImageCropper()
    }

    /**
     * Routes "onFileImageResult" events to ImagePickHandler.
     */
    override fun registerEventTypes() {
        eventHandlerTypes["onFileImageResult"] =
            arrayOf<Class<*>>(ImagePickHandler::class.java)
    }

    /**
     * Dropping the launcher makes later results answer "failed" and stops pending uploads from
     * starting.
     */
    override fun release() {
        imageCropper = null
    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.RN || webType == BundleType.H5
    }

    companion object {
        /**
         * 上传图片文件
         */
        private fun uploadImageFile(
            handler: ImagePickerHandler,
            context: Context,
            uploadId: String,
            necessaryPath: String,
            a: AuthLauncher.Callback2
        ) {
            val config = AwsS3UploadConfig.newBuilder()
                .withBucketType(UploadEndpoints.defaultEndpoint())
                .withUploadId(uploadId)
                .build()
            val uploadService = ServiceLocator
                .getService(IAwsS3UploadService::class.java)
            uploadService.upload(
                necessaryPath,
                config,
                object : UploadCallback() {
                    override fun onSuccess(key: AwsSuccessKey, url: String) {
                        a.onSuccess(
                            key.config.uploadId,
                            necessaryPath,
                            url,
                            key.fullKey,
                            key.uploadMeta.resourceId.toString()
                        )
                    }

                    override fun onFailure(e: Throwable?, config: AwsS3UploadConfig) {
                        a.onError(
                            config.uploadId,
                            necessaryPath,
                            e?.message
                        )
                    }
                }
            )
        }
    }
}
