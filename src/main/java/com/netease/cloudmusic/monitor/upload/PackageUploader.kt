/*
 * Uploads a package file through the FileUploader service and returns its result pair.
 * uploadPackage picks a business key from the environment flag and calls uploadFile with a fixed
 * content type, no MD5 and no resume. uploadFile passes an UploadCallback to the uploader as its
 * JsonConverter. Through it, fromJson turns an MD5 into an upload target using createUploadObject,
 * and toJson turns a finished UploadObject into a download URL using queryDownloadUrl.
 */
package com.netease.cloudmusic.monitor.upload

import android.util.Pair
import com.netease.cloudmusic.core.upload.RequestConfig
import java.io.File
import org.json.JSONException
import unnamed.CancelSignal
import unnamed.FileUploader
import unnamed.JsonConverter
import unnamed.ProgressCallback2
import unnamed.ServiceFacade
import unnamed.UploadApiClient
import unnamed.UploadObject

object PackageUploader {
    /**
     * Keeps the file details so that fromJson only needs the MD5 string it is given.
     */
    private class UploadCallback(private val file: File, private val contentType: String, private val bizKey: String) : JsonConverter {
        @Throws(JSONException::class)
        override fun fromJson(md5: String): UploadObject {
            return createUploadObject(file, contentType, bizKey, md5)
        }

        override fun toJson(uploadObject: UploadObject): String? {
            // The object's resourceId is passed so queryDownloadUrl can fall back when it is positive.
            return queryDownloadUrl(uploadObject.bucket, uploadObject.objectKey, uploadObject.resourceId)
        }
    }

    fun uploadPackage(file: File, isOnlineEnv: Boolean, progressListener: ProgressCallback2?, quitGuard: CancelSignal?): Pair<Int, UploadObject> {
        val bizKey = if (isOnlineEnv) "ONLINE_BIZ_KEY" else "TEST_BIZ_KEY"
        return uploadFile(file, "package/zip", bizKey, null, false, progressListener, quitGuard)
    }

    private fun uploadFile(file: File, contentType: String,
                           bizKey: String, md5: String?, breakPointResume: Boolean,
                           progressListener: ProgressCallback2?, quitGuard: CancelSignal?): Pair<Int, UploadObject> {
        val fileUploader = ServiceFacade.get(FileUploader::class.java)
        val callback = UploadCallback(file, contentType, bizKey)
        // enabled is always true. The md5, resume flag, listener and cancel signal come straight
        // from the arguments, and the last three may be null.
        val requestConfig = RequestConfig.builder()
            .md5(md5)
            .breakPointResume(breakPointResume)
            .progressListener(progressListener)
            .quitGuard(quitGuard)
            .enabled(true)
            .build()
        return fileUploader.upload(file, callback, requestConfig)
    }

    @Throws(JSONException::class)
    private fun createUploadObject(file: File, contentType: String, bizKey: String, md5: String): UploadObject {
        // The target is requested with the file's name and byte length, fixed type and category
        // strings, the business key and the MD5.
        val uploadObject = UploadApiClient.requestUploadTarget(file.name,
            "package", "jdcrash", bizKey, md5, file.length())
        // The content type is set on the returned object, not sent in the request.
        uploadObject.setFileType(contentType)
        return uploadObject
    }

    /**
     * 成功后，刷新token返回下载路径
     */
    private fun queryDownloadUrl(bucketName: String,
                                 objectName: String, resourceId: Long): String? {
        var downloadUrl = UploadApiClient.refreshUploadToken(bucketName, objectName, resourceId)
        // The retry with id 0 happens at most once. A null from a zero or negative id, or from the
        // retry, is returned unchanged.
        if (downloadUrl == null && resourceId > 0) {
            downloadUrl = UploadApiClient.refreshUploadToken(bucketName, objectName, 0)
        }
        return downloadUrl
    }
}
