/*
 * Uploads a zip resource the same way as the audio uploader, but as application/zip with the
 * uploader's common config and an extra true argument after cancelCheck. Progress, completion and
 * errors are passed on to the base uploader's handlers.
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

/**
 * 上传 Zip 文件
 */
class PublishResUploaderForZip(provider: PublishProvider) : PublishResBaseUploader(provider) {

    private val uploader: UploadService by lazy { provider.uploader }
    private val mimeType = "application/zip"

    override fun startUpload(taskId: String, uri: Uri) {
        uploader.uploadFile(taskId, uri, mimeType, uploader.getCommonConfig(), object : DownloadCallback {
            override fun onProgress(bytesRead: Float, contentLength: Float) {
                handleUploadProgress(bytesRead, contentLength)
            }

            override fun onComplete(file: File, np: ParamHolder?) {
                handleUploadSuccess(np)
            }

            override fun onError(code: Int, e: Throwable?) {
                // The message carries only the throwable's message, so a null throwable yields the
                // suffix "null".
                handleUploadFailure(code, "uploadResult.first:" + e?.message)
            }

        }, cancelCheck, true) {
            // A file whose path differs from the source Uri is handed to handleTempFile, and the
            // source file is never passed there.
            if (!TextUtils.equals(it.path, uri.path)) handleTempFile(it.absolutePath)
        }
    }
}
