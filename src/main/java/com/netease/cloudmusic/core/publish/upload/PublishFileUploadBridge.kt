/*
 * Uploads the content behind a Uri by first copying it into a local File through NosUploader, then
 * uploading that copy with the given config and reporting to the supplied DownloadCallback.
 * Progress reaches the callback through ProgressCallbackAdapter. A positive status code leads to
 * onComplete with the result's identifiers packed into a ParamHolder, while a non-positive code or
 * a failed copy leads to onError. Each failure path also sends a PublishEngineKey event with task
 * details, and the copy-failure event records whether storage read and write permissions are
 * granted.
 */
package com.netease.cloudmusic.core.publish.upload

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.core.publish.base.nos.NosUploader
import com.netease.cloudmusic.core.publish.base.nos.NosUploader.UploadConfig
import java.io.File
import unnamed.CancelSignal
import unnamed.DownloadCallback
import unnamed.ParamHolder
import unnamed.PublishEngineKey
import unnamed.PublishProvider
import unnamed.UploadService

open class PublishFileUploadBridge(
    private val provider: PublishProvider
) : UploadService {

    private val mContext: Context = provider.context

    override fun uploadFile(
        taskId: String,
        uri: Uri,
        contentType: String,
        uploadConfig: UploadConfig,
        callBack: DownloadCallback,
        quitGuard: CancelSignal?,
        compressForImg: Boolean?,
        interceptRealUploadStart: ((File) -> Unit)?
    ) {
        // A null compressForImg is treated as false; a null result means the copy failed and sends
        // control to the else branch below.
        val outFile =
            NosUploader.copyImageToAppDir(uri, compressForImg ?: false, taskId, provider.bizType)
        if (null != outFile) {
            // Runs before the upload starts, so the caller gets the copied file first.
            interceptRealUploadStart?.invoke(outFile)
            val uploadResult = NosUploader.uploadWithConfig(
                outFile,
                contentType,
                uploadConfig,
                ProgressCallbackAdapter(callBack),
                quitGuard
            )
            // Only a positive first value counts as success; for example, 0 or -3 goes to the
            // error branch and is passed on unchanged as the error code.
            if (uploadResult.first > 0) {
                // The result's fields travel in ParamHolder's title, content and label; a null
                // path or url becomes an empty string.
                val np = ParamHolder()
                np.title = uploadResult.second.resourceId.toString()
                np.content = uploadResult.second.objectPath ?: ""
                np.label = uploadResult.second.downloadUrl ?: ""
                callBack.onComplete(outFile, np)
            } else {
                PublishEngineKey("PublishFileUploadBridge")
                    .putParam("bizType", provider.bizType)
                    .putParam("taskId", taskId)
                    .putParam("sourceUri", uri.toString())
                    .putParam("outFileUri", outFile.absolutePath)
                    .putParam("first", uploadResult.first)
                    .putParam("second", uploadResult.second)
                    .putParam("isOnlineDomain", provider.isOnlineDomain)
                    .putParam("msg", "上传失败~ ")
                    .send()
                callBack.onError(uploadResult.first, null)
            }
        } else {
            PublishEngineKey("PublishFileUploadBridge")
                .putParam("bizType", provider.bizType)
                .putParam("taskId", taskId)
                .putParam("sourceUri", uri.toString())
                .putParam("isOnlineDomain", provider.isOnlineDomain)
                .putParam(
                    "WRITE_EXTERNAL_STORAGE",
                    ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                )
                .putParam(
                    "READ_EXTERNAL_STORAGE",
                    ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                )
                .putParam("msg", "复制文件失败~ ")
                .send()
            // -1 is reported here because no upload status exists when the copy failed.
            callBack.onError(-1, null)
        }
    }
}
