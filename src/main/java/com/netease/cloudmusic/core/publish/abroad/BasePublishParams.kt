/*
 * The three config getters hand back what the subclass creates. uploadFile copies the uri into the
 * app's directory, takes the S3 service from the provider when it is an AbroadPublishEngine, and
 * uploads the copy. The bucket and type for that upload come from the given config, with the
 * provider's bizType added. The S3 callbacks are turned into DownloadCallback calls: errors as
 * code -1, progress as a fraction of 1, and success as a ParamHolder.
 */
package com.netease.cloudmusic.core.publish.abroad

import android.net.Uri
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.publish.base.nos.NosUploader
import java.io.File
import unnamed.BucketType
import unnamed.CancelSignal
import unnamed.DownloadCallback
import unnamed.ParamHolder
import unnamed.PublishProvider
import unnamed.S3UploadCallback
import unnamed.UploadService

/**
 * Uploads a publish resource to the overseas storage through the engine's S3 upload service. Each
 * media type's bucket comes from the subclass; a finished upload hands back its AwsSuccessKey in
 * the extras under "tag_aws_success_key".
 */
abstract class BasePublishParams(private val provider: PublishProvider) : UploadService {

    abstract fun createAudioParams(): NosUploader.UploadConfig

    abstract fun createImageParams(): NosUploader.UploadConfig

    abstract fun createVideoParams(): NosUploader.UploadConfig

    override fun getAudioConfig(): NosUploader.UploadConfig = createAudioParams()

    override fun getImageConfig(): NosUploader.UploadConfig = createImageParams()

    override fun getVideoConfig(): NosUploader.UploadConfig = createVideoParams()

    override fun uploadFile(
        taskId: String,
        uri: Uri,
        contentType: String,
        uploadConfig: NosUploader.UploadConfig,
        callBack: DownloadCallback,
        quitGuard: CancelSignal?,
        compressForImg: Boolean?,
        interceptRealUploadStart: ((File) -> Unit)?
    ) {
        // A null compressForImg is treated as false.
        val file = NosUploader.copyImageToAppDir(uri, compressForImg ?: false, taskId, provider.bizType)
        val service = (provider as? AbroadPublishEngine)?.provideUploadService()
        // A failed copy or a provider that is not an AbroadPublishEngine ends here with code -1,
        // before interceptRealUploadStart runs.
        if (file == null || service == null) {
            callBack.onError(-1, IllegalStateException("no file or upload service for $uri"))
            return
        }
        // The hook sees the local copy just before the upload begins.
        interceptRealUploadStart?.invoke(file)
        val config = AwsS3UploadConfig.newBuilder()
            .withFile(file)
            .withBucketType(BucketType(uploadConfig.bucket, uploadConfig.type, provider.bizType))
            .build()
        service.upload(file, config, object : S3UploadCallback() {
            override fun handleError(e: Throwable?, config: AwsS3UploadConfig) {
                // A null throwable is replaced, so callBack never receives null.
                callBack.onError(-1, e ?: IllegalStateException("upload failed"))
            }

            override fun onProgress(progress: Float) {
                // The max is fixed at 1f, so 0.4 done is reported as (0.4, 1).
                callBack.onProgress(progress, 1f)
            }

            // State changes are not passed on; only error, progress and success reach callBack.
            override fun onStateChanged(state: TransferState) {
            }

            override fun handleSuccess(key: AwsSuccessKey) {
                // For bucket "b" and key "k.jpg" the label is "b/k.jpg"; a null key gives content
                // "" and label "b/".
                val np = ParamHolder()
                np.title = key.uploadMeta.resourceId?.toString() ?: ""
                np.content = key.uploadMeta.key ?: ""
                np.label = key.config.bucket + "/" + (key.uploadMeta.key ?: "")
                np.extras["tag_aws_success_key"] = key
                callBack.onComplete(file, np)
            }
        })
    }
}
