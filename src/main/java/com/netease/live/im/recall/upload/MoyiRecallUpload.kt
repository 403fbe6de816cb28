/*
 * Uploads a file through the FileUploader service and gives back the stored object's path.
 * describeFile fills the upload settings from RecallUploadConfig and calls doUpload. doUpload
 * passes FileUploader a JsonConverter: its fromJson builds the UploadObject for a given md5
 * through buildUploadObject, and its toJson turns an UploadObject into a URL through resolveUrl.
 * When the upload succeeds, doUpload also fetches a download URL from the object path and stores
 * it on the result.
 */
package com.netease.live.im.recall.upload

import android.text.TextUtils
import android.util.Pair
import com.netease.cloudmusic.core.upload.RequestConfig
import java.io.File
import unnamed.BaseRecallUploader
import unnamed.CancelSignal
import unnamed.FileUploader
import unnamed.JsonConverter
import unnamed.ProgressCallback2
import unnamed.ServiceFacade
import unnamed.UploadObject

class MoyiRecallUpload(uploadConfig: RecallUploadConfig) : BaseRecallUploader(uploadConfig) {
    private fun buildUploadObject(
        file: File?,
        type: String?,
        contentType: String?,
        bizKey: String?,
        bucket: String?,
        encrypt: Boolean,
        md5: String?,
    ): UploadObject? {
        if (file == null) return null
        // The file's name and its byte length go to the token allocation. contentType is copied
        // onto the returned object as fileType.
        return MoyiUploadApi.allocWhaleToken2(file.name, type, bucket, bizKey, encrypt, md5, file.length()).apply {
            this.fileType = contentType
        }
    }

    private fun resolveUrl(
        bucketName: String,
        objectName: String,
        resourceId: Long,
    ): String? {
        // 刷新下，获取可用url；失败时以 resourceId 为 0 重试
        val token = MoyiUploadApi.refreshNosToken(bucketName, objectName, resourceId)
        // If the first refresh gives null and resourceId is positive (for example 5), it retries
        // once with 0. With resourceId 0 or less there is no retry, so it returns null.
        return token?:if (resourceId > 0) {
            MoyiUploadApi.refreshNosToken(bucketName, objectName, 0)
        } else {
            token
        }
    }

    private fun doUpload(
        file: File?,
        fileType: String?,
        contentType: String?,
        bizKey: String?,
        bucket: String?,
        encrypt: Boolean?,
        md5: String?,
        breakPointResume: Boolean?,
        progressListener: ProgressCallback2?,
        quitGuard: CancelSignal?,
    ): Pair<Int?, UploadObject?>? {
        val resultPair =
            ServiceFacade.getService(FileUploader::class.java).upload(
                file,
                object : JsonConverter {
                    // 根据 md5 创建上传对象
                    override fun fromJson(md5: String): UploadObject? {
                        // A null encrypt flag counts as false.
                        return buildUploadObject(file, fileType, contentType, bizKey, bucket, encrypt?:false, md5)
                    }

                    // 获取文件下载地址
                    override fun toJson(uploadObject: UploadObject): String? {
                        // resourceId is always 0 here, so resolveUrl never makes its retry call
                        // from this path.
                        return resolveUrl(uploadObject.bucket, uploadObject.objectKey, 0)
                    }
                },
                RequestConfig.builder()
                    .md5(md5)
                    .breakPointResume(breakPointResume?:false)
                    .progressCallback(progressListener)
                    .cancelSignal(quitGuard)
                    .build(),
            )
        // 上传成功后，根据 objectPath 获取下载地址
        if (resultPair != null && resultPair.first > 0) {
            // This runs only when the result code (first) is above 0.
            val objectPath = resultPair.second.objectPath
            // An empty or null objectPath skips the fetch, so downloadUrl keeps whatever value it
            // already had.
            if (!TextUtils.isEmpty(objectPath)) {
                val url = MoyiUploadApi.fetchResourceUrlSafely(objectPath)
                resultPair.second.downloadUrl = url
            }
        }
        // The pair comes back on failure too, so callers must check first themselves.
        return resultPair
    }

    override fun describeFile(file: File): String? =
        if (file == null) {
            null
        } else {
            // The call passes no md5, no progress listener and no cancel signal, and turns
            // breakpoint resume off.
            val result =
                doUpload(
                    file, uploadConfig?.fileType,
                    uploadConfig?.contentType ?: "text/plain",
                    uploadConfig?.bizKey,
                    uploadConfig?.bucket,
                    uploadConfig?.encrypt,
                    null,
                    false,
                    null,
                    null,
                )
            // A null code counts as 0. That means failure, and the method returns null.
            if (result != null && (result.first ?: 0) > 0) {
                result.second?.objectPath
            } else {
                null
            }
        }
}
