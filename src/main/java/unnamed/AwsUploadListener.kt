package unnamed

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey

/**
 * An upload callback that reports only the end: success once the url of the uploaded file is
 * known, or failure.
 */
abstract class AwsUploadListener : S3UploadCallback() {

    abstract fun onUploadSuccess(key: AwsSuccessKey, url: String)

    abstract fun onUploadFail(e: Throwable?, config: AwsS3UploadConfig)

    override fun onUrlReady(key: AwsSuccessKey, url: String) {
        super.onUrlReady(key, url)
        onUploadSuccess(key, url)
    }

    override fun handleError(e: Throwable?, config: AwsS3UploadConfig) {
        onUploadFail(e, config)
    }

    // The key alone is not the end: success is reported with the url in onUrlReady.
    override fun handleSuccess(key: AwsSuccessKey) {
    }

    override fun onProgress(progress: Float) {
    }

    override fun onStateChanged(state: TransferState) {
    }
}
