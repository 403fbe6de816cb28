/*
 * Receives S3 upload results. The internal onError and onSuccess first report the outcome, then
 * call the subclass handler, and finally log to a monitor, in that order. Subclasses implement the
 * handlers and the progress and state updates. onUrlReady only reports the CDN URL unless it is
 * overridden.
 */
package unnamed

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey

/**
 * aws-sdk结果监听
 */
abstract class S3UploadCallback {

    internal fun onError(e: Throwable?, config: AwsS3UploadConfig) {
        AwsUploadReporter.reportFailure(e, config)
        handleError(e, config)
        MonitorReporter2.logAwsFailure(e)
    }

    internal fun onSuccess(key:AwsSuccessKey) {
        AwsUploadReporter.reportSuccess(key)
        handleSuccess(key)
        MonitorReporter2.logAwsSuccess()
    }

    internal open fun onUrlReady(key: AwsSuccessKey, url:String) {
        AwsUploadReporter.reportCdnSuccess(url)
    }

    abstract fun handleError(e: Throwable?,config: AwsS3UploadConfig)

    abstract fun onProgress(progress: Float)

    abstract fun onStateChanged(state: TransferState)

    abstract fun handleSuccess(key:AwsSuccessKey)
}
