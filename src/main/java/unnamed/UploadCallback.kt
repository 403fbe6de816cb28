package unnamed

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey

/**
 * An upload result with its url: onSuccess comes once the url is ready, onFailure on any error.
 * Progress is optional.
 */
abstract class UploadCallback : S3UploadCallback() {

    abstract fun onSuccess(key: AwsSuccessKey, url: String)

    abstract fun onFailure(e: Throwable?, config: AwsS3UploadConfig)

    override fun onProgress(progress: Float) {}

    override fun onStateChanged(state: TransferState) {}

    // The key alone is not the result: onSuccess waits for the url.
    override fun handleSuccess(key: AwsSuccessKey) {}

    override fun handleError(e: Throwable?, config: AwsS3UploadConfig) {
        onFailure(e, config)
    }

    override fun onUrlReady(key: AwsSuccessKey, url: String) {
        super.onUrlReady(key, url)
        onSuccess(key, url)
    }
}
