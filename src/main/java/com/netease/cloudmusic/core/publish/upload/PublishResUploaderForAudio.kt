/*
 * Uploads one audio resource by handing its Uri to the provider's UploadService as audio/mpeg with
 * the audio upload config. The service's progress, completion and error callbacks are passed on to
 * the shared handlers of PublishResBaseUploader.
 */
package com.netease.cloudmusic.core.publish.upload

import android.net.Uri
import android.text.TextUtils
import com.netease.cloudmusic.core.publish.base.upload.PublishResBaseUploader
import java.io.File
import unnamed.DownloadCallback
import unnamed.ParamHolder
import unnamed.PublishProvider
import unnamed.UploadService

class PublishResUploaderForAudio(provider: PublishProvider) : PublishResBaseUploader(provider) {

    /**
     * Resolved on first use, so the provider's uploader is only read once startUpload runs.
     */
    private val uploader: UploadService by lazy { provider.uploader }
    private val mimeType = "audio/mpeg"

    override fun startUpload(taskId: String, uri: Uri) {
        uploader.uploadFile(taskId, uri, mimeType, uploader.getAudioConfig(), object : DownloadCallback {
            override fun onProgress(bytesRead: Float, contentLength: Float) {
                handleUploadProgress(bytesRead, contentLength)
            }

            override fun onComplete(file: File, np: ParamHolder?) {
                handleUploadSuccess(np)
            }

            override fun onError(code: Int, e: Throwable?) {
                // A null throwable gives the literal suffix "null" in the failure message.
                handleUploadFailure(code, "uploadResult.first:" + e?.message)
            }

        }, cancelCheck) {
            // A file whose path differs from the source Uri path is handed to handleTempFile, so
            // the source file itself is never passed there.
            if (!TextUtils.equals(it.path, uri.path)) handleTempFile(it.absolutePath)
        }
    }
}
