/*
 * Uploads one image through the provider's uploader and, when the image config asks for a theme
 * color, also decodes the image and uploads it with provider.uploadBitmap. Success is reported
 * only once every awaited result has arrived. Each path finishes on Dispatchers.Main.immediate,
 * where it increments completedCount and compares it with state. Whichever path arrives last
 * reports success, and whichever arrives first stores its data in result or uploadedUrl for the
 * other to use. resetProgress clears the counter so that a new upload counts from zero.
 */
package com.netease.cloudmusic.core.publish.upload

import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import com.netease.cloudmusic.core.publish.base.data.PublishResUploadResult
import com.netease.cloudmusic.core.publish.base.upload.PublishResBaseUploader
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DownloadCallback
import unnamed.ParamHolder
import unnamed.PublishEngineKey
import unnamed.PublishProvider

class PublishResUploaderForImg(private val provider: PublishProvider) : PublishResBaseUploader(provider) {

    private val uploader by lazy { provider.uploader }

    private val uploadScope by lazy { scope }

    private val bridge by lazy { provider.taskListener }

    private val themeColorNeeded by lazy { provider.imageConfig?.needGetThemeColor ?: false }

    /**
     * Every upload from this class is sent with this one MIME type.
     */
    private val mimeType = "image/jpeg"

    /**
     * Holds the theme-colored URL when the theme-color step finishes first; onComplete then copies
     * it into the params extras.
     */
    private var uploadedUrl = ""

    /**
     * Holds the upload params when onComplete finishes before the theme-color step; that step
     * reads them to report success.
     */
    private var result: ParamHolder? = null

    /**
     * Filled from the decoded bounds in onComplete and attached to whichever success is reported.
     */
    private var imgHeight = 0
    private var imgWidth = 0

    // number of results (upload, and theme color if needed) to wait for before reporting success
    private var state = 1
    /**
     * Each finished result increments this once on the main thread; success is reported when it
     * equals state.
     */
    private var completedCount = AtomicInteger(0)

    override fun startUpload(taskId: String, uri: Uri) {
        uploader.uploadFile(
            taskId,
            uri,
            mimeType,
            uploader.getImageConfig(),
            UploadCallback(),
            cancelCheck,
            true
        ) { file ->
            if (!TextUtils.equals(file.path, uri.path)) {
                // The uploader returned a different file than the source uri, so that file goes to
                // handleTempFile.
                handleTempFile(file.absolutePath)
            }
            uploadScope.launch(Dispatchers.Main.immediate) {
                if (themeColorNeeded) {
                    // Two results are now awaited. This must be set before either path increments
                    // completedCount, because each compares against the current state.
                    state = 2
                    bridge.onTaskRenamed(taskId, uri.path)

                    withContext(Dispatchers.IO) {
                        try {
                            val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                            val themeColoredUrl = provider.uploadBitmap(bitmap)

                            withContext(Dispatchers.Main.immediate) {
                                bridge.onTaskUpdated(taskId, uri.path, themeColoredUrl)
                                // Example: onComplete arrives first, counts 1 of 2 and stores its
                                // params in result; this step then counts 2, adds the theme URL to
                                // those params and reports success. In the reverse order this step
                                // counts 1 and keeps the URL in uploadedUrl.
                                if (completedCount.incrementAndGet() == state) {
                                    result?.extras?.put(PublishResUploadResult.THEME_COLORED_URL, themeColoredUrl)

                                    handleUploadSuccess(result) {
                                        it.height = imgHeight
                                        it.width = imgWidth
                                    }
                                } else {
                                    uploadedUrl = themeColoredUrl
                                }
                            }
                        } catch (e: Throwable) {
                            withContext(Dispatchers.Main.immediate) {
                                bridge.onTaskException(taskId, uri.path, e)
                                // A failed theme color still counts as one result, so the upload
                                // can still succeed without a theme URL.
                                if (completedCount.incrementAndGet() == state) {
                                    handleUploadSuccess(result) {
                                        it.height = imgHeight
                                        it.width = imgWidth
                                    }
                                }

                                // Logs the failure with the business type, task id and exception
                                // details.
                                PublishEngineKey("PublishFileUploadBridge")
                                    .putParam("bizType", provider.bizType)
                                    .putParam("taskId", taskId)
                                    .putParam("message", e.message.toString())
                                    .putParam("error", e.cause.toString())
                                    .putParam("isOnlineDomain", provider.isOnlineDomain)
                                    .putParam("msg", "获取主色失败~ ")
                                    .send()
                            }
                        }
                    }
                } else {
                    state = 1
                }
            }
        }
    }

    override fun resetProgress() {
        super.resetProgress()
        // Resets the result count so that a retried upload starts from zero.
        completedCount.set(0)
    }

    /**
     * Forwards the main file upload's errors and progress to the base uploader's handlers, and
     * counts its completion as one result.
     */
    inner class UploadCallback : DownloadCallback {

        override fun onError(code: Int, e: Throwable?) {
            handleUploadFailure(code, "uploadResult.first:${e?.message}")
        }

        override fun onProgress(progress: Float, total: Float) {
            handleUploadProgress(progress, total)
        }

        override fun onComplete(file: File, params: ParamHolder?) {
            scope.launch(Dispatchers.IO) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // inJustDecodeBounds reads only the dimensions without allocating pixels, and
                // runCatching swallows any decode exception, so height and width are taken from
                // options either way.
                kotlin.runCatching {
                    BitmapFactory.decodeFile(file.path, options)
                }

                imgHeight = options.outHeight
                imgWidth = options.outWidth

                withContext(Dispatchers.Main.immediate) {
                    // With state 1 this is always the final result; with state 2 it is final only
                    // if the theme-color step has already counted.
                    if (completedCount.incrementAndGet() == state) {
                        params?.extras?.put(PublishResUploadResult.THEME_COLORED_URL, uploadedUrl)
                        handleUploadSuccess(params) {
                            it.height = imgHeight
                            it.width = imgWidth
                        }
                    } else {
                        result = params
                    }
                }
            }
        }
    }
}
