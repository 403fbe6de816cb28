/*
 * Sends OkHttp requests through Cronet when CronetInterceptorHelper allows it, and otherwise
 * passes them down the OkHttp chain with marker headers added. For Cronet, intercept builds a
 * Cronet UrlRequest from the OkHttp request and runs it on a CronetHttpURLConnection. The calling
 * thread then blocks on a CountDownLatch until ResponseCallback stores either a response or an
 * exception in a one-element array. A stored response is returned after its cookies are saved.
 * Otherwise the original request is re-sent with chain.proceed, and failures that are not
 * immediately retryable raise a shared failure counter and are reported as downgrades. Marker
 * values build up in the X-MAM-CustomMark header as a comma-separated list.
 */
package com.netease.cloudmusic.network.cronet

import android.annotation.SuppressLint
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.network.cronet.NetworkStatisticsHelper.NetDataBean
import com.netease.cloudmusic.network.datapackage.OperatorFreeFlowProxy
import com.netease.cloudmusic.network.deteck.monitor.HttpRecord
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest
import com.netease.cloudmusic.utils.AppUtils
import com.netease.mam.agent.http.okhttp3.MamAbstractEventListener

import java.io.IOException
import java.net.URL
import java.nio.charset.Charset
import java.util.TreeMap
import java.util.concurrent.CountDownLatch

import okhttp3.EventListener
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.receiveHeaders
import okhttp3.internal.toHostHeader

import okio.buffer
import okio.source

import org.chromium.net.NetworkException
import org.chromium.net.UploadDataProviders
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo
import org.chromium.net.CronetException
import org.chromium.net.urlconnection.CronetHttpURLConnection

import unnamed.ApiRequest
import unnamed.CronetEngineHolder
import unnamed.CronetSettings
import unnamed.CronetInterceptorHelper
import unnamed.Logger3
import unnamed.NetworkDetector
import unnamed.NetworkEventListener
import unnamed.NetworkResponseBody
import unnamed.NetworkSignalHelper
import unnamed.ServiceFacade

class CronetInterceptor : Interceptor {
    @SuppressLint("IllegalNamingError")
    private val TAG = "CronetInterceptor"

    /**
     * Read once when the interceptor is created. It only gates the logDebug helpers, because
     * checkNotMainThread queries AppUtils on its own.
     */
    private var debugEnabled = AppUtils.isAppDebug()

    /**
     * Appends to an existing mark list or starts a new one. For example, an existing
     * "freeflow_mobile" plus "cronet" gives "freeflow_mobile,cronet". set replaces all earlier
     * values of the header with this single joined value.
     */
    private fun appendMarkHeader(headers: Headers, header: String): Headers {
        var markHeader = headers["X-MAM-CustomMark"]

        if (markHeader.isNullOrEmpty()) {
            markHeader = header
        } else {
            markHeader += ",$header"
        }

        return headers.newBuilder()
            .set("X-MAM-CustomMark", markHeader)
            .build()
    }

    /**
     * Returns headers rather than a request. Marks are appended quic first, then cronet, so with
     * QUIC enabled the list ends in "quic,cronet".
     */
    private fun addCronetMarkHeaders(request: Request): Headers {
        var headers = request.headers

        if (CronetSettings.instance.isQuicEnabled) {
            headers = appendMarkHeader(headers, "quic")
        }

        headers = appendMarkHeader(headers, "cronet")
        return headers
    }

    /**
     * Carrier marks are added only when the package status is 11 or 12, and the package type picks
     * the label. Any other type leaves the headers unchanged, but a new Request copy is always
     * returned.
     */
    private fun addCarrierMarkHeaders(request: Request): Request {
        var headers = request.headers

        if (listOf(12, 11).contains(
                OperatorFreeFlowProxy.getPackageStatus()
            )
        ) {
            headers = when (OperatorFreeFlowProxy.getPackageType()) {
                2 -> appendMarkHeader(
                    headers,
                    "freeflow_mobile"
                )
                1 -> appendMarkHeader(
                    headers,
                    "freeflow_unicom"
                )
                0 -> appendMarkHeader(
                    headers,
                    "freeflow_telecom"
                )
                3 -> appendMarkHeader(
                    headers,
                    "freeflow_telecom_redcard"
                )
                4 -> appendMarkHeader(
                    headers,
                    "freeflow_unicom_whitegoldcard"
                )
                else -> headers
            }
        }
        return request.newBuilder().headers(headers).build()
    }

    private fun addOkhttpMarkHeaders(request: Request): Request {
        var headers = request.headers

        headers = appendMarkHeader(headers, "okhttp")

        return request.newBuilder().headers(headers).build()
    }

    /**
     * Throws only in debug builds on the main looper. executeCronetRequest blocks on a latch, so
     * calling it from the main thread would stall that thread.
     */
    private fun checkNotMainThread() {
        if (AppUtils.isAppDebug() && Looper.myLooper() == Looper.getMainLooper()) {
            throw RuntimeException("网络请求不得在主线执行！")
        }
    }

    /**
     * Builds the OkHttp response once headers arrive. It copies the status, the status text and
     * every value of every header, and wraps the connection's input stream as a body that is still
     * streaming.
     */
    private fun buildResponse(httpURLConnection: CronetHttpURLConnection, okRequest: Request): Response {
        val responseBuilder = Response.Builder()

        val info = httpURLConnection.responseInfo

        responseBuilder.code(info.httpStatusCode)

        val headers = info.allHeaders
        for (key in headers.keys) {
            val values = headers.get(key)!!
            for (value in values) {
                responseBuilder.addHeader(key, value)
            }
        }

        val contentType = getHeaderValue(headers, "Content-Type") ?: ""
        // toLong throws on a non-numeric Content-Length. A missing header yields -1, meaning
        // unknown length.
        var contentLength = getHeaderValue(headers, "Content-Length")?.toLong() ?: -1L
        // Any non-empty Content-Encoding forces the length to -1, so the declared Content-Length
        // is not passed on to the body.
        if ((getHeaderValue(headers, "Content-Encoding") ?: "").isNotEmpty()) {
            contentLength = -1L
        }
        val bufferedSource = httpURLConnection.inputStream.source().buffer()
        responseBuilder.body(NetworkResponseBody(contentType, contentLength, bufferedSource, httpURLConnection))

        responseBuilder.request(okRequest)

        responseBuilder.protocol(toProtocol(info.negotiatedProtocol))

        responseBuilder.message(info.httpStatusText)

        return responseBuilder.build()
    }

    private fun logDebugError(msg: String) {
        if (debugEnabled) {
            Log.e(TAG, msg)
        }
    }

    private fun logDebugInfo(msg: String) {
        if (debugEnabled) {
            Log.i(TAG, msg)
        }
    }

    /**
     * Copies the map into a case-insensitive TreeMap on every call, so "content-type" finds
     * "Content-Type". Returns the first value, or null when the key is absent or has an empty
     * list.
     */
    private fun getHeaderValue(headers: Map<String, List<String>>, key: String): String? {
        val treeMap = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
        treeMap.putAll(headers);
        val list = treeMap[key]
        if (list != null && list.isNotEmpty()) {
            return list[0]
        }

        return null
    }

    /**
     * Checks substrings in order, so a string containing both "quic" and "spdy" maps to QUIC.
     * Null, empty and unmatched strings all fall back to HTTP_1_1.
     */
    private fun toProtocol(protocol: String?): Protocol {
        val protocolLowCase = protocol?.toLowerCase() ?: ""
        return when {
            protocolLowCase.contains("quic") -> Protocol.QUIC
            protocolLowCase.contains("spdy") || protocolLowCase.contains("h2") -> Protocol.HTTP_2
            protocolLowCase.contains("1.1") -> Protocol.HTTP_1_1
            else -> Protocol.HTTP_1_1
        }
    }

    /**
     * Does nothing when no IStatistic service is registered. Otherwise it sends code, cronetCode
     * and message as key/value pairs under the given group.
     */
    private fun reportCronetStat(group: String, code: Int, cronetCode:Int, message: String) {
        ServiceFacade.getService(IStatistic::class.java)?.apply {
            logDevBI(group, "code", code, "cronetCode", cronetCode, "message", message)
        }
    }

    /**
     * A null exception reports nothing. A NetworkException reports its error code and Cronet
     * internal code, and any other exception reports 0 and 0 with its message.
     */
    private fun reportException(group: String, e: Exception?) {
        e?.run {
            when (e) {
                is NetworkException -> {
                    reportCronetStat(group, e.errorCode, e.cronetInternalErrorCode, e.message.toString())
                }
                else -> {
                    reportCronetStat(group, 0, 0, e.message.toString())
                }
            }
        }
    }

    /**
     * Fills result[0] from handleResponseStarted or exception[0] from handleFailure, then returns
     * only after the latch is released. okRequestBuilder is rebuilt to mirror the headers sent to
     * Cronet, so the response's request shows what went on the wire.
     */
    private fun executeCronetRequest(
        chain: Interceptor.Chain,
        okRequest: Request,
        call: RealCall,
        eventListener: EventListener?,
        netDataBean: NetDataBean,
        result: Array<Response?>,
        exception: Array<Exception?>
    ) {
        checkNotMainThread()

        val okRequestBuilder = okRequest.newBuilder()

        val url = okRequest.url.toString()
        val httpURLConnection = CronetEngineHolder.getInstance().cronetEngine.openConnection(URL(url))
        val cronetHttpURLConnection = httpURLConnection as CronetHttpURLConnection

        // The connection's message loop is the executor for both the callback and the upload
        // provider. allowDirectExecutor lets Cronet run callbacks inline on that executor.
        val executor = cronetHttpURLConnection.messageLoop

        val method = okRequest.method
        val requestBody = okRequest.body

        val helper = CronetInterceptorHelper

        val doneSignal = CountDownLatch(1)
        val callback =
            ResponseCallback(
                cronetHttpURLConnection,
                call,
                okRequest,
                eventListener,
                result,
                this,
                okRequestBuilder,
                netDataBean,
                doneSignal,
                exception
            )

        val builder = CronetEngineHolder.getInstance().cronetEngine.newUrlRequestBuilder(url, callback, executor)
        builder.allowDirectExecutor()
        builder.setHttpMethod(method)

        val carrierRequest = addCarrierMarkHeaders(okRequest)
        // Clears the mirror's headers and then re-adds every header, carrier and Cronet marks
        // included, alongside the Cronet builder. Content-Type, Content-Length and
        // Transfer-Encoding are added below to the Cronet builder only.
        okRequestBuilder.headers(Headers.headersOf())
        for ((first, second) in addCronetMarkHeaders(carrierRequest)) {
            builder.addHeader(first, second)
            okRequestBuilder.addHeader(first, second)
        }

        // The Host and Connection defaults are added only when the original request lacks them.
        // The marker helpers never touch these two headers.
        if (okRequest.header("Host") == null) {
            builder.addHeader("Host", okRequest.url.toHostHeader())
            okRequestBuilder.addHeader("Host", okRequest.url.toHostHeader())
        }

        if (okRequest.header("Connection") == null) {
            builder.addHeader("Connection", "Keep-Alive")
            okRequestBuilder.addHeader("Connection", "Keep-Alive")
        }

        // Cookies from the client's jar are joined into a single Cookie header by the helper. An
        // empty list adds no Cookie header.
        val cookies = call.client.cookieJar.loadForRequest(okRequest.url)
        if (cookies.isNotEmpty()) {
            builder.addHeader("Cookie", helper.buildCookieHeader(cookies))

            val mAuth = ServiceFacade.getService(ISession::class.java)?.strUserId ?: ""
            Logger3.log("NMPhoneLoginResultCookie",
                "step: cookieForUrl, mUriKey: ${okRequest.url}," +
                        " scene: 接口请求时, requestHeader: ${okRequest.headers}, userId: $mAuth, localCookie: ${helper.buildCookieHeader(cookies)}")

            okRequestBuilder.addHeader("Cookie", helper.buildCookieHeader(cookies))
        }

        val requestTag = okRequest.tag()
        val isRequestTag = requestTag is ApiRequest

        // Only an ApiRequest tag supplies the cache-read and proxy flags. Other tags leave the
        // builder's HTTPS strategy untouched.
        if (isRequestTag) {
            val baseRequest = okRequest.tag() as ApiRequest
            builder.setHttpsStrategy(baseRequest.isCacheRead, baseRequest.isProxyDisabled)
        }

        // The chain's connect and read timeouts are passed through in milliseconds.
        builder.setTimeoutStrategy(chain.connectTimeoutMillis(), chain.readTimeoutMillis())

        builder.setIsCDNRequest(helper.isCdnRequest(okRequest))

        builder.setIsCDNHijack(helper.isCdnFallback(okRequest))

        // The body is buffered whole in memory; it is decoded (content-type charset, default utf-8)
        // only to test for emptiness, and the raw bytes are uploaded. An empty body gets no upload
        // provider, although its length headers were already added.
        if (requestBody != null) {
            val contentType = requestBody.contentType()
            var charset = Charset.forName("utf-8")
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("utf-8")) ?: Charset.forName("utf-8")
                builder.addHeader("Content-Type", contentType.toString())
            }
            val contentLength = requestBody.contentLength()
            if (contentLength != -1L) {
                builder.addHeader("Content-Length", contentLength.toString())
            } else {
                builder.addHeader("Transfer-Encoding", "chunked")
            }

            val buffer = okio.Buffer()
            requestBody.writeTo(buffer)
            // A clone is read so that decoding the text does not drain the buffer. The original
            // buffer still holds every byte for readByteArray below.
            val stringBody = buffer.clone().readString(charset)
            if (!TextUtils.isEmpty(stringBody)) {
                if (contentType == null) {
                    builder.addHeader("Content-Type", "text/plain")
                }
                // readByteArray consumes the full original buffer. These raw bytes are what get
                // uploaded, regardless of the charset used for the emptiness check.
                val uploadBytes = buffer.readByteArray()
                builder.setUploadDataProvider(UploadDataProviders.create(uploadBytes), executor)
                cronetHttpURLConnection.doOutput = true
            }
        }

        // The request is built and attached to the connection before connect. The responseCode
        // value is discarded, and the read is kept only for its effect on the connection.
        try {
            val urlRequest = builder.build()

            if (requestTag is BaseRequest<*>) {
                requestTag.setCronetRequest(urlRequest)
            }

            cronetHttpURLConnection.setUrlRequest(urlRequest)
            cronetHttpURLConnection.connect()
            cronetHttpURLConnection.responseCode
        } catch (e: NetworkException) {
            e.printStackTrace()
            exception[0] = e
            eventListener?.callFailed(call, e)
        } catch (e: Exception) {
            e.printStackTrace()
            throw IOException(e)
        }

        // Waits with no timeout until either callback counts down.
        doneSignal.await()
    }

    /**
     * Re-sends the original request, without mark headers, down the OkHttp chain. Only a
     * non-retryable Cronet failure raises the shared failure count, and only after OkHttp
     * succeeds. If proceed throws, the count is unchanged and the exception propagates.
     */
    private fun fallbackToOkhttp(
        chain: Interceptor.Chain,
        okRequest: Request,
        isRetryable: Boolean,
        exception: Array<Exception?>
    ): Response {
        try {
            val response = chain.proceed(okRequest)

            if (!isRetryable) { // 非可恢复型错误
                val helper = CronetInterceptorHelper
                // The count goes up before isCircuitOpen is checked, so the failure that trips the
                // circuit is already reported under the "forever" group.
                helper.getFailureCount().getAndIncrement()
                if (helper.isCircuitOpen()) {
                    reportException("cronet_downgrade_forever", exception[0])
                    logDebugError("cronet downgrade to okhttp forever")
                } else {
                    reportException("cronet_downgrade", exception[0])
                    val count = helper.getFailureCount().get()
                    logDebugError("add cronet downgrade count:${count},exception:${exception[0]?.javaClass?.simpleName}:${exception[0]?.message}")
                }
            }

            logDebugInfo("retry with okhttp success! url:${okRequest.url}" + "isRetryable：${isRetryable}")

            return response
        } catch (e: Exception) {
            e.printStackTrace()
            logDebugError("retry with okhttp error:${e.javaClass.simpleName}:${e.message}")
            throw e
        }
    }

    /**
     * The NetDataBean is attached to the listener first, so both the OkHttp path and the Cronet
     * path record into it.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val okRequest = chain.request()
        val call = chain.call() as RealCall
        val netDataBean = NetDataBean()

        val helper = CronetInterceptorHelper

        val eventListener = helper.getUnwrappedEventListener(call)
        if (eventListener is NetworkEventListener) {
            eventListener.setNetDataBean(netDataBean)
        }

        if (!helper.shouldUseCronet(okRequest)) {
            NetworkStatisticsHelper.getInstance().onRequestStart(netDataBean, okRequest)

            // On the OkHttp path, the carrier mark goes first and "okhttp" second, for example
            // "freeflow_unicom,okhttp".
            val newCookieRequests = addCarrierMarkHeaders(okRequest)
            val response = chain.proceed(addOkhttpMarkHeaders(newCookieRequests))

            NetworkStatisticsHelper.getInstance().onResponse(netDataBean, response)
            return response
        }

        // cronet 请求时，禁用okhttp监控
        val okhttpEventListener = helper.getEventListener(call)
        // The MAM listener is unbound only after shouldUseCronet has chosen Cronet, so requests
        // sent on the OkHttp path keep that monitoring.
        if (okhttpEventListener is MamAbstractEventListener) {
            okhttpEventListener.unbindCall(call)
        }

        NetworkStatisticsHelper.getInstance().onRequestStart(netDataBean, okRequest)

        // These one-element arrays let the callback, which runs on Cronet's executor, hand a
        // result back. The latch orders the writes before the reads that follow.
        val responses = arrayOfNulls<Response>(1)
        val exceptions = arrayOfNulls<Exception>(1)
        executeCronetRequest(chain, okRequest, call, eventListener, netDataBean, responses, exceptions)
        val response = responses[0]
        if (response != null) {
            // Response cookies are stored in the jar here because this response does not come from
            // the OkHttp chain.
            call.client.cookieJar.receiveHeaders(okRequest.url, response.headers)

            // A success record is added only for Retrofit-tagged requests while the network signal
            // is good.
            if (helper.isRetrofitTagged(okRequest) && NetworkSignalHelper.isNetworkGood()) {
                NetworkDetector.addRecord(HttpRecord(okRequest.url.toString(), okRequest.url.host, null, true))
            }

            return response
        }

        val exception = exceptions[0]
        var isRetryable = false
        if (exception != null) {
            exception.printStackTrace()

            // A NonRetryableException is rethrown as is, with no OkHttp fallback and no downgrade
            // count.
            if (exception is NonRetryableException) {
                throw exception
            }
            if (exception is NetworkException) {
                // Only a NetworkException can make the failure retryable. A null or any other
                // exception leaves isRetryable false, so it counts toward downgrade.
                isRetryable = exception.immediatelyRetryable()

                if (helper.isRetrofitTagged(okRequest) && NetworkSignalHelper.isNetworkGood()) {
                    // -106 ERR_INTERNET_DISCONNECTED 系统网络不可用
                    if (exception.cronetInternalErrorCode != -106) {
                        NetworkDetector
                            .addRecord(HttpRecord(okRequest.url.toString(), okRequest.url.host, exception, false))
                    }
                }
            }
        }

        // Logs the case where neither slot was filled. That case still falls back, with
        // isRetryable false.
        if (responses[0] == null && exceptions[0] == null) {
            logDebugError("url error:${okRequest.url}")
        }

        return fallbackToOkhttp(chain, okRequest, isRetryable, exceptions)
    }


    /**
     * Each terminal event writes one slot and counts down the latch. The latch starts at 1, so the
     * first count releases the waiting thread and any later count has no effect.
     */
    internal class ResponseCallback(
        private val connection: CronetHttpURLConnection,
        call: RealCall,
        request: Request,
        listener: EventListener?,
        private val responses: Array<Response?>,
        private val interceptor: CronetInterceptor,
        private val builder: Request.Builder,
        private val bean: NetDataBean,
        private val latch: CountDownLatch,
        private val exceptions: Array<Exception?>
    ) : CronetEventCallback(connection, call, request, listener) {

        override fun handleResponseStarted(info: UrlResponseInfo) {
            // The response is built from the mirror builder so its request carries the headers
            // sent. The latch is released while the body is still unread.
            responses[0] = interceptor.buildResponse(connection, builder.build())
            NetworkStatisticsHelper.getInstance().onResponse(bean, responses[0])
            latch.countDown()
        }

        /**
         * Storing the exception lets intercept decide between rethrowing it and falling back to
         * OkHttp.
         */
        override fun handleFailure(e: CronetException, info: UrlResponseInfo) {
            exceptions[0] = e
            latch.countDown()
        }

        /**
         * Runs after the super handling. It records a success statistic on the same bean that
         * handleResponseStarted used.
         */
        override fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {
            super.onSucceeded(request, info)
            NetworkStatisticsHelper.getInstance().onRequestSuccess(bean)
        }

    }
}
