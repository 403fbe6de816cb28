/*
 * Bridges a Flutter method channel to native HTTP requests made through NetworkFacade. Each call
 * must carry a non-empty url and is then routed by method name: "api" goes through a service
 * created from the facade's retrofit instance, and "sendUnstreamed" goes straight to a copy of its
 * httpClient. Both run the blocking request on the IO dispatcher and answer through
 * MethodChannel.Result from a main-thread scope. Optional cache settings become a PreCacheConfig
 * whose callback sends cached responses back to Dart over the same channel. The channel and scope
 * exist only between onAttachedToEngine and onDetachedFromEngine.
 */
package com.netease.cloudmusic.flutter.plugin.network

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import unnamed.NetworkFacade
import unnamed.PreCacheCallback
import unnamed.PreCacheConfig

class NetworkPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Set in onAttachedToEngine; notifyCacheCallback also uses it to push cached responses back to
     * Dart.
     */
    private lateinit var channel: MethodChannel
    /**
     * The SupervisorJob keeps one failed request from cancelling the others, and detaching cancels
     * every request still running.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Wraps an optional Kotlin lambda as a PreCacheCallback; a null lambda gives the config a null
     * callback.
     */
    private class CallbackCache(callback: ((String) -> Unit)?) : PreCacheConfig<String>(
        callback?.let { onResult -> object : PreCacheCallback<String> { override fun onResult(result: String) = onResult(result) } }
    )

    /**
     * Returns null when options is absent or holds neither key, so no cache config is passed on.
     * For example, {"disableCache": true} gives a config with no callback and preloaded true, and
     * {"cacheCallback": 7} gives a forwarding callback with preloaded false.
     */
    private fun parseCacheOptions(options: Map<String, Any?>?): PreCacheConfig<String>? {
        if (options == null) {
            return null
        }
        val cacheCallback = options["cacheCallback"]
        val disableCache = options["disableCache"]
        if (cacheCallback == null && disableCache == null) {
            return null
        }
        // The cacheCallback value is never read here; it is sent back unchanged next to each
        // cached response.
        val callback = if (cacheCallback != null) {
            { response: String -> notifyCacheCallback(cacheCallback, response) }
        } else {
            null
        }
        val cache = CallbackCache(callback)
        // Only a Boolean true counts, so a string "true" leaves preloaded false.
        cache.setPreloaded(disableCache == true)
        return cache
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.netease.cloudmusic.flutter.plugin/network")
        channel.setMethodCallHandler(this)
        // Results are delivered on the main thread; requests switch to IO.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        coroutineScope.coroutineContext.cancel()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val url: String? = call.argument("url")
        // This check runs before dispatch, so an unknown method with an empty url gets BAD_REQUEST
        // rather than notImplemented.
        if (url.isNullOrEmpty()) {
            result.error("BAD_REQUEST", "Url is empty.", "")
            return
        }

        val method: String? = call.argument("method")
        val headers: Map<String, String>? = call.argument("headers")
        val body: Map<String, Any>? = call.argument("body")
        val options: Map<String, Any?>? = call.argument("options")

        when (call.method) {
            "api" -> handleApi(url, body, options, result)
            "sendUnstreamed" -> handleSendUnstreamed(url, method, headers, body, options, result)
            else -> result.notImplemented()
        }
    }

    private fun handleApi(
        url: String,
        body: Map<String, Any>?,
        options: Map<String, Any?>?,
        result: MethodChannel.Result
    ) {
        coroutineScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    // If getInstance returns null, the exception is caught by runCatching and
                    // reported as REQUEST_FAILED.
                    val apiService = NetworkFacade.getInstance()!!
                        .retrofit
                        .create(ApiService::class.java)
                    apiService.api(
                        url,
                        body ?: hashMapOf(),
                        parseCacheOptions(options)
                    ).execute()
                }
            }.onSuccess { response ->
                if (response.isSuccessful) {
                    result.success(response.body()?.string())
                } else {
                    // A non-2xx reply is an error here; a 404, for example, gives "Request failed
                    // with status 404".
                    result.error("REQUEST_FAILED", "Request failed with status ${response.code()}", null)
                }
            }.onFailure {
                result.error("REQUEST_FAILED", it.message, null)
            }
        }
    }

    private fun handleSendUnstreamed(
        url: String,
        method: String?,
        headers: Map<String, String>?,
        body: Map<String, Any>?,
        options: Map<String, Any?>?,
        result: MethodChannel.Result
    ) {
        coroutineScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val client = NetworkFacade.getInstance()!!
                        .httpClient
                        .newBuilder()
                        .run {
                            // Applied only when the value arrives as a number; the same value sets
                            // the read, write and connect timeouts.
                            val timeout = (options?.get("timeout") as? Number)?.toLong()
                            if (timeout != null) {
                                readTimeout(timeout, TimeUnit.MILLISECONDS)
                                writeTimeout(timeout, TimeUnit.MILLISECONDS)
                                connectTimeout(timeout, TimeUnit.MILLISECONDS)
                            }
                            build()
                        }
                    val request = Request.Builder()
                        .url(url)
                        .run {
                            if (headers != null) {
                                headers(headers.toHeaders())
                            }
                            // Any method other than "GET" with a body is sent as a form POST, so
                            // "PUT" becomes POST. With no body, post is never called and the
                            // builder's default method stays.
                            if (method == "GET") {
                                get()
                            } else {
                                if (body != null) {
                                    val formBody = FormBody.Builder().run {
                                        // Each value goes through toString, so 1 becomes "1" and a
                                        // nested map becomes its string form.
                                        body.forEach { entry -> add(entry.key, entry.value.toString()) }
                                        build()
                                    }
                                    post(formBody)
                                }
                            }
                            build()
                        }
                    // use closes the response once its body is read. Unlike the api path, any
                    // status code, including 500, is returned as a success map. Because the
                    // headers pass through Kotlin's toMap, a repeated header name keeps only its
                    // last value.
                    client.newCall(request)
                        .execute().use { response ->
                            hashMapOf(
                                "statusCode" to response.code,
                                "headers" to response.headers.toMap(),
                                "body" to response.body?.string()
                            )
                        }
                }
            }.onSuccess {
                result.success(it)
            }.onFailure {
                result.error("REQUEST_FAILED", it.message, null)
            }
        }
    }

    /**
     * Errors from invokeMethod are printed and swallowed, so a failed cache notification never
     * reaches the request's result.
     */
    private fun notifyCacheCallback(callback: Any, response: String) {
        runCatching {
            channel.invokeMethod("cacheCallback", listOf(callback, response))
        }.onFailure {
            it.printStackTrace()
        }
    }

}
