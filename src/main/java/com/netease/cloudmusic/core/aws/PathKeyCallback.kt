/*
 * Turns the S3UploadCallback events of a path upload into a result for the Continuation that
 * uploadGetKeySync(path) suspends on. The shared BooleanRef is checked and set before each resume,
 * so only the first of handleError or handleSuccess resumes, and later calls only log. A null
 * error becomes an Exception with an empty message. Progress and state changes are only logged,
 * and onUrlReady does nothing, so the result is the key alone.
 */
package com.netease.cloudmusic.core.aws

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.BooleanRef
import unnamed.Logger3
import unnamed.S3UploadCallback

class PathKeyCallback(
    private val flag: BooleanRef,
    private val continuation: Continuation<AwsSuccessKey>,
    private val uploader: AwsS3Uploader,
    private val path: String,
    private val config: AwsS3UploadConfig
) :
    S3UploadCallback() {
    override fun handleError(error: Throwable?, config: AwsS3UploadConfig) {
        Logger3.e(uploader.myTag, "fail upload $error")
        if (!flag.done) {
            flag.done = true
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
