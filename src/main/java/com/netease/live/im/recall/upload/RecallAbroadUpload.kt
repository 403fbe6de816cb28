/*
 * Uploads a file to S3 through IAwsS3UploadService and returns the uploaded object's full key.
 * runBlocking blocks the calling thread until the upload ends.
 */
package com.netease.live.im.recall.upload

import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.IAwsS3UploadService
import java.io.File
import kotlinx.coroutines.runBlocking
import unnamed.BaseRecallUploader
import unnamed.BucketType
import unnamed.ServiceLocator
import unnamed.fullKey

class RecallAbroadUpload(uploadConfig: RecallUploadConfig) : BaseRecallUploader(uploadConfig) {
    /**
     * If the lookup returns null, every upload yields null.
     */
    private var uploadService = ServiceLocator.instance.getService(IAwsS3UploadService::class.java)

    /**
     * A null file returns an empty string, not null.
     */
    override fun describeFile(file: File): String? =
        if (file == null) {
            ""
        } else runBlocking {
            // A missing bucket, fileType or bizKey becomes an empty string. CDN is disabled.
            val uploadConfig =
                AwsS3UploadConfig
                    .newBuilder()
                    .withFile(file)
                    .withCdn(false)
                    .withBucketType(BucketType(uploadConfig?.bucket ?: "", uploadConfig?.fileType ?: "", uploadConfig?.bizKey ?: ""))
                    .build()
            // Any exception thrown by the upload is caught and turned into null.
            runCatching {
                uploadService?.uploadGetKeySync(file, uploadConfig)?.fullKey
            }.getOrNull()
        }
}
