/*
 * Collects the result of a File upload for uploadGetUrlSync. handleSuccess stores the key in the
 * shared FinalAwsSuccessMeta, and onUrlReady stores the URL and resumes the continuation with that
 * meta. An error resumes with the exception instead, and a null error becomes a bare Throwable.
 * Progress and state events are ignored.
 */
package com.netease.cloudmusic.core.aws

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.FinalAwsSuccessMeta
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.S3UploadCallback

class FileUrlCallback(private val continuation: Continuation<FinalAwsSuccessMeta>,
    private val uploader: AwsS3Uploader,
    private val file: File,
    private val config: AwsS3UploadConfig,
    private val meta: FinalAwsSuccessMeta
) :
    S3UploadCallback() {
    override fun onUrlReady(key: AwsSuccessKey, url: String) {
        super.onUrlReady(key, url)
        meta.url = url
        // The caller receives meta holding the URL and whatever key handleSuccess has stored by
        // this point.
        continuation.resume(meta)
    }

    override fun onProgress(progress: Float) {
        // do nothing
    }

    override fun onStateChanged(states: TransferState) {
        // do nothing
    }

    override fun handleError(error: Throwable?, config: AwsS3UploadConfig) {
        continuation.resumeWithException(error ?: Throwable())
    }

    override fun handleSuccess(key: AwsSuccessKey) {
        meta.key = key
    }

}
