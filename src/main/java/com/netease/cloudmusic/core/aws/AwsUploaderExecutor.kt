/*
 * Uploads a local file or a content URI to S3 through the AWS TransferUtility, building a fresh
 * utility and client for each upload from the region, bucket, endpoint and credentials in the
 * server's response meta. Both entry points attach an S3TransferListener that relays state,
 * progress and errors to the caller's callback and reports outcomes to MonitorReporter2. When a
 * transfer completes, the callback gets onSuccess first. Then, if config.getCdn is set, a URL
 * lookup through fetch runs on the main thread and ends in onUrlReady or onError. needQuick is
 * consulted on every build to decide whether accelerate mode is turned on.
 */
package com.netease.cloudmusic.core.aws

import android.content.Context
import android.net.Uri
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.UploadOptions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.ObjectMetadata
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta
import com.netease.cloudmusic.core.iaws.AwsUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import unnamed.AwsUploadCallback
import unnamed.AwsUploader
import unnamed.Logger3
import unnamed.MonitorReporter2
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.ResultWrapper
import unnamed.S3UploadCallback

/**
 * A null needQuick behaves the same as one that returns false, so the client keeps its default
 * options.
 */
class AwsUploaderExecutor(
    private val context: Context,
    private val fetch: AwsUploader,
    private val needQuick: (() -> Boolean)?
) : AwsUploadCallback {

    private val tag = "AwsUploaderExecutor"

    /**
     * The configuration JSON nests Region and Bucket under the "S3TransferUtility" key. Because
     * nothing is cached, each upload gets its own client, credentials provider and utility.
     */
    private fun createTransferUtility(meta: AwsUploadResponseMeta): TransferUtility {

        val jsonObj = JSONObject()
        val transferUtilityJson = JSONObject()
        jsonObj.putOpt("S3TransferUtility", transferUtilityJson)
        // A null or empty region falls back to "ap-southeast-1", and a null bucket is written as
        // an empty string.
        transferUtilityJson.put(
            "Region",
            if (meta.region.isNullOrEmpty()) "ap-southeast-1" else meta.region)
        transferUtilityJson.put("Bucket", meta.bucket ?: "")

        val credentialsProvider = S3CredentialsProvider(meta)
        val config = AWSConfiguration(jsonObj)
        val uploadBuilder = TransferUtility.builder().context(context)
        val s3Client = AmazonS3Client(credentialsProvider)

        // The invoke result is compared with true, so both a null lambda and a false result skip
        // accelerate mode.
        if (needQuick?.invoke() == true) {
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setAccelerateModeEnabled(true).build())
        }

        // The builder sets the client's region, and with it the region's endpoint; an endpoint that
        // the token names replaces that one afterwards.
        return uploadBuilder.s3Client(s3Client).awsConfiguration(config).build().also {
            if (!meta.endpoint.isNullOrEmpty()) {
                s3Client.setEndpoint(meta.endpoint)
            }
        }
    }

    override fun onFileUploaded(
        file: File,
        meta: AwsUploadResponseMeta,
        config: AwsS3UploadConfig,
        callback: S3UploadCallback
    ) {
        // The file overload takes the bucket straight from meta, and a null key is sent as an
        // empty key.
        createTransferUtility(meta)
            .upload(
                meta.bucket,
                meta.key ?: "",
                file,
                ObjectMetadata(),
                null,
                createListener(meta, config, callback)
            )
    }

    override fun onUriUploaded(
        uri: Uri,
        meta: AwsUploadResponseMeta,
        config: AwsS3UploadConfig,
        callback: S3UploadCallback
    ) {
        val transferUtility = createTransferUtility(meta)
        // The bucket goes into UploadOptions because the stream overload of upload has no bucket
        // parameter.
        val uploadOptions = UploadOptions.builder()
            .bucket(meta.bucket ?: "")
            .transferListener(createListener(meta, config, callback))
            .build()

        var inputStream: InputStream? = null
        try {
            // ContentResolver.openInputStream can return null. That case is reported as an
            // IllegalStateException naming the URI, and exceptions thrown while opening or
            // starting the upload also go to onError with the config.
            inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                transferUtility.upload(
                    meta.key ?: "",
                    inputStream,
                    uploadOptions
                )
            } else {
                callback?.onError(IllegalStateException("No input stream for $uri"), config)
            }
        } catch (e: Exception) {
            callback?.onError(e, config)
        } finally {
            inputStream?.close()
        }
    }

    private fun createListener(
        meta: AwsUploadResponseMeta,
        config: AwsS3UploadConfig,
        callback: S3UploadCallback?
    ) = S3TransferListener(callback, config, meta)

    /**
     * This is an inner class so that it can use the outer tag and fetch.
     */
    inner class S3TransferListener(
        private val callback: S3UploadCallback?,
        private val config: AwsS3UploadConfig,
        private val meta: AwsUploadResponseMeta
    ) : TransferListener {
        override fun onStateChanged(id: Int, state: TransferState?) {
            Logger3.e(tag, "id $id state $state")
            // A null state is ignored. COMPLETED is handled here and is not forwarded to
            // onStateChanged, while every other state is passed through unchanged.
            when (state) {
                null -> {
                }
                TransferState.COMPLETED -> {
                    val successKey = AwsSuccessKey(config, meta)
                    // onSuccess fires before the CDN lookup starts, so with getCdn the caller sees
                    // onSuccess and later either onUrlReady or onError.
                    callback?.onSuccess(successKey)
                    MonitorReporter2.logSuccess("aws_upload_monitor")

                    // Fetch the CDN url of the uploaded object when requested
                    if (config.getCdn) {
                        // The lookup starts on the main thread, where its LiveData is observed.
                        GlobalScope.launch(Dispatchers.Main) {
                            fetch.requestUrl(successKey)
                                .observeForeverOnce(object :
                                    ResultObserver2<AwsSuccessKey, AwsUrl>() {
                                    // A failed lookup is logged under "aws_cdn_monitor" and passed
                                    // on as an error, even though the upload itself already
                                    // succeeded.
                                    override fun onError(resource: Resource<AwsSuccessKey, AwsUrl>?) {
                                        super.onError(resource)
                                        MonitorReporter2.logFailure(resource?.error, "aws_cdn_monitor")
                                        callback?.onError(
                                            resource?.error,
                                            config
                                        )
                                    }

                                    override fun onData(param: AwsSuccessKey, data: AwsUrl) {
                                        MonitorReporter2.logSuccess("aws_cdn_monitor")
                                        callback?.onUrlReady(
                                            param,
                                            ResultWrapper.from(data)
                                        )
                                    }
                                })
                        }
                    }
                }
                else -> {
                    callback?.onStateChanged(state)
                }
            }
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            Logger3.e(tag, "id $id byteCurrent $bytesCurrent byteTotal $bytesTotal")
            // Converting to Float before dividing keeps the fraction, so 512 of 1024 bytes gives
            // 0.5 instead of integer 0. A total of 0 yields NaN or Infinity rather than an
            // exception.
            callback?.onProgress(bytesCurrent / bytesTotal.toFloat())
        }

        override fun onError(id: Int, ex: Exception?) {
            Logger3.e(tag, "id $id ex $ex")
            // The error reaches the callback before the failure is logged under
            // "aws_upload_monitor".
            callback?.onError(ex, config)
            MonitorReporter2.logFailure(ex, "aws_upload_monitor")
        }
    }
}
