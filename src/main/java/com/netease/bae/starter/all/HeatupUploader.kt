/*
 * Implements FileUploader by sending the file through the IAwsS3UploadService from ServiceLocator.
 * The result becomes a Pair of status and UploadObject: 1 with bucket, download URL and token on
 * success, and 0 with null otherwise. The upload blocks the calling thread until it finishes.
 */
package com.netease.bae.starter.all

import android.util.Pair
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import com.netease.cloudmusic.core.upload.RequestConfig
import kotlinx.coroutines.runBlocking
import unnamed.FileUploader
import unnamed.JsonConverter
import unnamed.ServiceLocator
import unnamed.UploadEndpoints
import unnamed.UploadObject
import java.io.File

/**
 * Heatup自己的上传实现
 *
 */
class HeatupUploader : FileUploader, INoProguard {
    override fun upload(file: File?, uploadObjectFactory: JsonConverter, uploadOptions: RequestConfig): Pair<Int, UploadObject?> {
        // A null file returns (0, null) before any service lookup or upload.
        file ?: return Pair(0, null)

        val uploadService =
            ServiceLocator
                .getService(IAwsS3UploadService::class.java)

        val config = AwsS3UploadConfig.newBuilder().withFile(file).withBucketType(UploadEndpoints.defaultEndpoint()).build();
        // runBlocking holds the calling thread until the block completes. Any Throwable from the
        // upload is printed and turned into null, which falls through to the (0, null) result.
        val uploadRst = runBlocking {
            try {
                uploadService.uploadGetUrlSync(file, config);
            } catch (ex: Throwable) {
                ex.printStackTrace()
                null
            }
        }

        // Both key and url must be non-null. For example, a result with a url but no key still
        // returns (0, null).
        if(uploadRst?.key != null && uploadRst.url != null) {
            val aws = uploadRst.key!!
            val mp = UploadObject()
            mp.bucket = aws.uploadMeta.bucket
            mp.downloadUrl = uploadRst.url
            mp.token = aws.uploadMeta.token
            return Pair(1, mp)
        }

        return Pair(0, null)
    }
}
