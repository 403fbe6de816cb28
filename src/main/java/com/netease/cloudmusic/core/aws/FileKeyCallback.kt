/*
 * Turns the S3UploadCallback events of a File upload into a result for the Continuation that
 * uploadGetKeySync suspends on. handleError and handleSuccess each check and set the shared
 * BooleanRef before resuming, so only the first of them resumes and later calls only log. Progress
 * and state changes are just logged, and onUrlReady does nothing, so the result is the key alone.
 */
package com.netease.cloudmusic.core.aws

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.BooleanRef
import unnamed.Logger3
import unnamed.S3UploadCallback

class FileKeyCallback(
    private val flag: BooleanRef,
    private val continuation: Continuation<AwsSuccessKey>,
    private val uploader: AwsS3Uploader,
    private val file: File,
    private val config: AwsS3UploadConfig
) :
    S3UploadCallback() {
    override fun handleError(error: Throwable?, config: AwsS3UploadConfig) {
        Logger3.e(uploader.myTag, "fail upload $error")
        if (!flag.done) {
            flag.done = true
            // A null error is replaced with an Exception that has an empty message, so the caller
            // still resumes with a failure.
            continuation.resumeWithException(error ?: Exception(""))
        }
    }

    override fun handleSuccess(key: AwsSuccessKey) {
        Logger3.e(uploader.myTag, "success upload and get key $key")
        if (!flag.done) {
            flag.done = true
            continuation.resume(key)
        }
    }

    override fun onUrlReady(key: AwsSuccessKey, url: String) {
    }

    override fun onProgress(progress: Float) {
        Logger3.e(uploader.myTag, "on progress $progress")
    }

    override fun onStateChanged(states: TransferState) {
        Logger3.e(uploader.myTag, "on states $states")
    }
}
