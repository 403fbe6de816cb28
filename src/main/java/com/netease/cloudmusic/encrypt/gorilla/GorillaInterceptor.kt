/*
 * Encrypts outgoing API calls with APICryptor and decrypts their replies, using a GorillaManager
 * built lazily from the bridge. intercept first decides whether to bypass encryption; otherwise
 * interceptEncrypted rewrites the URL, encrypts the body and decrypts a successful reply. On an
 * APICryptorException, threads share a ReentrantLock so that one thread refreshes the config
 * through updateGorillaSync while others in interceptEncrypted wait for the lock to be released.
 * Each request may be retried once, tracked by a marker in its RetrofitTag.
 */
package com.netease.cloudmusic.encrypt.gorilla

import com.netease.cloudmusic.crypto.caesar.APICryptor
import com.netease.cloudmusic.crypto.caesar.APICryptorException
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.interceptor.RetrofitTag
import com.netease.cloudmusic.utils.AppUtils

import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.locks.ReentrantLock

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import timber.log.Timber

import unnamed.logBi
import unnamed.NativeHeader

class GorillaInterceptor(
    val bridge: GorillaBridge
) : Interceptor {

    private val gorillaManager by lazy { GorillaManager(bridge) }

    private val lock by lazy { ReentrantLock() }

    /**
     * Set only when updateGorillaSync returns non-null; while it is false, the next thread to take
     * the lock after a crypto failure refreshes the config again.
     */
    @Volatile
    private var configUpdated: Boolean = false

    override fun intercept(chain: Interceptor.Chain): Response {

        // Debug builds skip encryption entirely when the bridge is turned off, while release
        // builds go on to the checks below regardless.
        if (AppUtils.isAppDebug() && !gorillaManager.isBridgeEnabled(bridge)) {
            return chain.proceed(chain.request())
        }
        if (gorillaManager.isInitFailed) {
            Timber.w("GorillaManager InitError")
            return chain.proceed(chain.request())
        }
        // A request opts out only by carrying the NO_ENCRYPT_TAG header with the exact value
        // "true"; a missing header becomes empty and the request is encrypted.
        val noEncrypt = chain.request().header(NativeHeader.NO_ENCRYPT_TAG) ?: ""
        if (noEncrypt == "true") {
            return chain.proceed(chain.request())
        }
        return try {
            interceptEncrypted(chain)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            if (throwable is APICryptorException) {
                logEncrypt("exception: $throwable, url: ${chain.request().url}")
                // While this thread holds the lock, interceptEncrypted in other threads sees it
                // held and blocks until the refresh finishes.
                lock.lock()
                try {
                    if (!configUpdated) {
                        logEncrypt("------>\nfirst Enter Lock, url: ${chain.request().url}\n" +
                            " config updating start.......")
                        configUpdated = gorillaManager.updateGorillaSync() != null
                        logEncrypt("config updating end\n<------")
                    }
                } finally {
                    lock.unlock()
                }
                // Retries through the full intercept path once; a second crypto failure on the
                // same request becomes a CMNetworkIOException.
                if (tryMarkRetry(chain.request())) {
                    intercept(chain)
                } else {
                    throw CMNetworkIOException(throwable)
                }
            } else {
                // Errors other than APICryptorException propagate unchanged, with no refresh or
                // retry.
                throw throwable
            }

        }
    }

    /**
     * Returns true the first time it is called for a request and false afterwards, by storing
     * ENCRYPT_RETRY in the tag's params2; requests without a RetrofitTag never retry.
     */
    private fun tryMarkRetry(request: Request): Boolean {
        return (request.tag() as? RetrofitTag)?.run {
            if (params2["ENCRYPT_RETRY"] != null) {
                false
            } else {
                params2["ENCRYPT_RETRY"] = "ENCRYPT_RETRY"
                true
            }
        } ?: false
    }

    private fun interceptEncrypted(chain: Interceptor.Chain): Response {

        // 等待加解密算法更新
        if (lock.isLocked) {
            // Acquiring and immediately releasing the lock only waits out an in-progress config
            // update, so this request encrypts with the refreshed config.
            logEncrypt("start waiting fetching encryptDecoder, url: ${chain.request().url}")
            lock.lock()
            logEncrypt("unlock waiting fetching encryptDecoder, url: ${chain.request().url}")
            lock.unlock()
            logEncrypt("end waiting fetching encryptDecoder, url: ${chain.request().url}")
        }
        val rawRequest = chain.request()

        // When force-disabled, the request goes out unencrypted with status 888, and any non-empty
        // X-USER-STATUS in the reply is passed to handleStatusCode.
        if (gorillaManager.isForceDisabled) {
            val ret = chain.proceed(
                rawRequest.newBuilder()
                    .addHeader("X-USER-STATUS", "888")
                    .build()
            )
            val status = ret.header("X-USER-STATUS", "")
            if (!status.isNullOrEmpty()) gorillaManager.handleStatusCode(status)
            return ret
        }
        val baseRequestBody = rawRequest.body
        val buffer = Buffer()

        val enEncrypted = try {
            // A null body, or a contentLength of 0 or -1 (unknown), takes the encrypt(null) path,
            // so the body is not read.
            if (baseRequestBody != null && baseRequestBody.contentLength() > 0) {
                baseRequestBody.writeTo(buffer)
                APICryptor.encrypt(buffer.readByteArray())
            } else {
                APICryptor.encrypt(null)
            }
        } catch (t: APICryptorException) {
            // The logging is wrapped in runCatching so that a reporting failure cannot replace the
            // original exception rethrown below.
            runCatching {
                val stringWriter = StringWriter()
                t.printStackTrace(PrintWriter(stringWriter))
                logBi(
                    "APICRYPTOR_ENCRYPT",
                    "gorilla",
                    gorillaManager.cachedGorilla.toString(),
                    "request",
                    chain.request().url.toString(),
                    "version",
                    gorillaManager.version2,
                    "exception",
                    stringWriter.toString()
                )
            }
            throw t
        }

        if (AppUtils.isAppDebug()) {
            Timber.d("RawRequest: $rawRequest + \nencrypt: $enEncrypted")
        }

        val erRequestUrl = rawRequest.url.toString().replace("/api/", "/neapi/")
        val changedRequestUrl = erRequestUrl.toHttpUrlOrNull()
        // The encrypted payload keeps the original content type, and the request is sent as POST
        // whatever its original method; X-ER carries the config version.
        val requestBody = enEncrypted.toRequestBody(
            baseRequestBody?.contentType()
        )
        // on enabling encryptDecoder
        val requestBuilder = rawRequest.newBuilder()
            .addHeader("X-ER", gorillaManager.version2.toString())

        val erRequest = requestBuilder
            .url(changedRequestUrl!!)
            .post(requestBody)
            .build()

        if (AppUtils.isAppDebug()) {
            Timber.d("ERequest: $erRequest")
        }
        var response = chain.proceed(erRequest)
        // Unsuccessful HTTP replies are returned as they are, without status handling or
        // decryption.
        if (!response.isSuccessful) return response

        val apiDecryptStatus = response.header("X-USER-STATUS", "")

        // 服务器返回解密错误
        if (gorillaManager.handleStatusCode(apiDecryptStatus)) {
            runCatching {
                logBi(
                    "APICRYPTOR_STATE",
                    "gorilla",
                    gorillaManager.cachedGorilla.toString(),
                    "request",
                    chain.request().url.toString(),
                    "version",
                    gorillaManager.version2,
                    "status",
                    apiDecryptStatus
                )
            }
            // The failed response is closed before retrying so that its connection is released.
            if (tryMarkRetry(chain.request())) {
                response.close()
                return intercept(chain)
            } else {
                // 重试过一次了仍然解密错误，直接返回异常
                throw CMNetworkIOException(apiDecryptStatus)
            }
        }

        // 正常返回解密逻辑
        response.body?.run {
            // string() consumes the body, so the raw text is read only once and reused for
            // decryption and logging.
            val responseValue = string()

            if (AppUtils.isAppDebug()) Timber.d("ResponseValue: $responseValue")
            val descryptStr = try {
                APICryptor.decrypt(responseValue)
            } catch (t: APICryptorException) {
                runCatching {
                    val stringWriter = StringWriter()
                    t.printStackTrace(PrintWriter(stringWriter))
                    logBi(
                        "APICRYPTOR_DECRYPT",
                        "decrypt",
                        responseValue,
                        "gorilla",
                        gorillaManager.cachedGorilla.toString(),
                        "version",
                        gorillaManager.version2,
                        "request",
                        chain.request().url.toString(),
                        "exception",
                        stringWriter.toString(),
                    )
                }
                throw t
            }

            // A null decryption result leaves the response unchanged; otherwise the decrypted text
            // replaces the body with the same content type.
            descryptStr?.run {
                val body = toResponseBody(contentType())
                response = response.newBuilder()
                    .body(body)
                    .build()
            }
        }
        if (AppUtils.isAppDebug()) {
            Timber.d("DResponse: $response")
        }
        return response
    }

    /**
     * Logs at error level under the encryptDecoder tag, whatever the message's severity.
     */
    private fun logEncrypt(msg: String) {
        Timber.tag("encryptDecoder").e(msg)
    }
}
