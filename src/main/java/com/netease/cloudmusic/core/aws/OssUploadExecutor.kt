/*
 * Uploads a local file or a content URI to OSS object storage through the OSS Android SDK, using
 * the STS key, secret and token from the server's response meta. Both entry points build a
 * PutObjectRequest and hand it to doRealUpload. doRealUpload creates a new client for each upload,
 * attaches a ProgressForwarder and starts an asynchronous put. The put finishes in
 * OssCompletionCallback, which times the upload, reports the result to monitor and dispatches
 * callback calls on Dispatchers.IO coroutines. When config.getCdn is set, success is delivered
 * only after a URL lookup through fetch.
 */
package com.netease.cloudmusic.core.aws

import android.content.Context
import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.core.iaws.AwsS3UploadConfig
import com.netease.cloudmusic.core.iaws.AwsSuccessKey
import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta
import com.netease.cloudmusic.core.iaws.AwsUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import unnamed.AwsUploadCallback
import unnamed.AwsUploader
import unnamed.MonitorCallback
import unnamed.MonitorReporter
import unnamed.OssTransferException
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.ResultWrapper
import unnamed.S3UploadCallback

/**
 * monitor defaults to MonitorReporter, and another MonitorCallback can be passed in its place.
 */
class OssUploadExecutor(
    private val context: Context,
    private val fetch: AwsUploader,
    private val needQuick: (() -> Boolean)?,
    private val monitor: MonitorCallback = MonitorReporter
) : AwsUploadCallback {

    private val tag = "RealOssUploadExecutor"

    /**
     * 构建 oss 请求通用的几步
     */
    private fun doRealUpload(
        request: PutObjectRequest,
        meta: AwsUploadResponseMeta,
        config: AwsS3UploadConfig,
        callback: S3UploadCallback?
    ) {
        // The start time is taken before the client is created, so the reported cost covers client
        // setup as well as the whole put.
        val startTime = System.currentTimeMillis()
        val credentialProvider =
            OSSStsTokenCredentialProvider(meta.accessKeyId, meta.secretAccessKey, meta.token)

        val conf = ClientConfiguration()
        // The progress callback must be set on the request before the request is handed to
        // asyncPutObject.
        request.progressCallback = ProgressForwarder(callback)
        // If client construction throws, the error goes to both monitor and callback. The client
        // is then null, so no put starts and no completion callback ever fires.
        val client = try {
            OSSClient(context, meta.endpoint, credentialProvider, conf)
        } catch (e: Exception) {
            monitor.monitorGetError(Throwable(e))
            callback?.onError(e, config)
            null
        }

        client?.asyncPutObject(
            request,
            OssCompletionCallback(startTime, config, meta, callback)
        )
    }

    override fun onFileUploaded(
        file: File,
        meta: AwsUploadResponseMeta,
        config: AwsS3UploadConfig,
        callback: S3UploadCallback
    ) {
        doRealUpload(
            PutObjectRequest(meta.bucket, meta.objectKey, file.absolutePath),
            meta,
            config,
            callback
        )
    }

    override fun onUriUploaded(
        uri: Uri,
        meta: AwsUploadResponseMeta,
        config: AwsS3UploadConfig,
        callback: S3UploadCallback
    ) {
        doRealUpload(PutObjectRequest(meta.bucket, meta.objectKey, uri), meta, config, callback)
    }

    /**
     * 上传进度的回调
     */
    private class ProgressForwarder(private val callback: S3UploadCallback?) :
        OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
            // Each progress event launches its own coroutine on the IO pool, so deliveries can run
            // concurrently and arrive out of order. For example, 256 of 1024 bytes yields 0.25.
            GlobalScope.launch(Dispatchers.IO) {
                val progress = currentSize.toFloat() / totalSize
                callback?.onProgress(progress)
            }
        }
    }

    inner class OssCompletionCallback(
        private val startTime: Long,
        private val config: AwsS3UploadConfig,
        private val meta: AwsUploadResponseMeta,
        private val callback: S3UploadCallback?
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onFailure(
            request: PutObjectRequest?,
            clientExceptionFromSdk: ClientException?,
            serviceExceptionFromServer: ServiceException?
        ) {
            val cost = System.currentTimeMillis() - startTime
            // Either exception may be null. Both are wrapped together so the caller receives a
            // single exception.
            val ex = OssTransferException(
                clientExceptionFromSdk,
                serviceExceptionFromServer
            )
            // The failure and its elapsed milliseconds are recorded before the error is dispatched
            // to the callback.
            monitor.monitorUpload(false, 3, cost, ex)
            GlobalScope.launch(Dispatchers.IO) {
                callback?.onError(ex, config)
            }
        }

        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            val cost = System.currentTimeMillis() - startTime
            monitor.monitorUpload(true, 3, cost)
            val successKey = AwsSuccessKey(config, meta)
            GlobalScope.launch(Dispatchers.IO) {
                // Without getCdn, only onSuccess is called. With getCdn, onSuccess is never
                // called, and success is reported only through onUrlReady.
                if (!config.getCdn) {
                    callback?.onSuccess(successKey)
                    return@launch
                }
                // The lookup is started from the IO coroutine. A failure is recorded through
                // monitorGetCdn and passed to onError with the config.
                fetch.requestUrl(successKey)
                    .observeForeverOnce(object :
                        ResultObserver2<AwsSuccessKey, AwsUrl>() {
                        override fun onError(resource: Resource<AwsSuccessKey, AwsUrl>?) {
                            super.onError(resource)
                            monitor.monitorGetCdn(false, 3, resource?.error)
                            callback?.onError(resource?.error, config)
                        }

                        override fun onData(
                            param: AwsSuccessKey,
                            data: AwsUrl
                        ) {
                            monitor.monitorGetCdn(true, 3)
                            callback?.onUrlReady(param, ResultWrapper.from(data))
                        }
                    })
            }
        }

    }

}
