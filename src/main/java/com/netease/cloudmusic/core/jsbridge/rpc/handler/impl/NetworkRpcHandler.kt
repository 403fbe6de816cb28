/*
 * Serves four bridge calls from H5, RN and Cocos pages by making HTTP requests for the page and
 * answering through the JSBridge dispatcher. The outer handler only registers the nested handlers
 * by name. Each nested handler reads its parameters from the RPC message, starts a request and
 * later sends one RpcResult holding a status code, an error text or a JSON body. Three handlers
 * run a blocking Retrofit call through MainThread2 and keep its Future in a LongSparseArray keyed
 * by message seq, so a repeated seq cancels the earlier request and release() cancels all. The
 * fetch handler instead enqueues its calls and tracks them in a concurrent list. The apiRequest
 * and nativeRequest handlers first ask WebApiRouter for a preloaded result and fall back to the
 * network.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl

import android.os.Looper
import android.util.LongSparseArray
import com.netease.cloudmusic.core.isecurity.IAntiSpam
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.webcache.vo.ApiResult
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppUtils
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.Future
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import unnamed.BaseJsBridgeHandler
import unnamed.BaseJsBridgeHandler2
import unnamed.ApiResultCallback2
import unnamed.BundleType
import unnamed.NativeHeader
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.RpcJsonHelper
import unnamed.PreloadRequest
import unnamed.MainThread2
import unnamed.ServiceFacade
import unnamed.WebApiRouter
import unnamed.AppLogger

class NetworkRpcHandler(dispatcher: JSBridgeDispatcher): BaseJsBridgeHandler2(dispatcher) {
    /**
     * Registers four bridge names, each tied to one of the nested handler classes below.
     */
    override fun registerHandlers() {
        handlerClasses["nefetch"] = NeFetchHandler::class.java
        handlerClasses["fetch"] = FetchHandler::class.java
        handlerClasses["apiRequest"] = ApiRequestHandler::class.java
        handlerClasses["nativeRequest"] = NativeRequestHandler::class.java
    }

    /**
     * Accepts only H5, RN and Cocos bundles; any other BundleType yields false. Each nested
     * handler repeats the same check.
     */
    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.COCOS
    }

    /**
     * Serves nefetch: runs one API request per message and replies with the data field of the API
     * result.
     */
    class NeFetchHandler(private val dispatcher: JSBridgeDispatcher): BaseJsBridgeHandler(dispatcher) {

        /**
         * In-flight tasks keyed by message seq. LongSparseArray is not synchronized, so each
         * removal after a reply is made on the main thread. Only futures that had not finished
         * when they were started are stored.
         */
        private val futures = LongSparseArray<Future<Any>>()

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val f = futures[rpcMessage.seq]
            //如果此前正在请求，取消此前的请求
            if (f != null) {
                f.cancel(true)
            }
            // isNull is true both for a missing key and for JSON null, so either one answers 400
            // before any work starts. The earlier request for this seq has already been cancelled
            // by then.
            if (rpcMessage.params.isNull("url")) {
                replyStatus(rpcMessage, 400)
                return
            }
            // The url value must be an object that holds path and an optional query.
            val url = rpcMessage.params.getJSONObject("url")
            val task = NeFetchTask(this, url, rpcMessage)
            // A task that has already finished when runAsync returns is not stored, so it leaves
            // no stale entry. Otherwise its Success or error runnable removes the entry later.
            val future = MainThread2.runAsync(task)
            if (!future.isDone) {
                futures.put(rpcMessage.seq, future)
            }
        }

        /**
         * Cancels every held future with interruption, then empties the map, so later replies for
         * those seqs find no entry to remove.
         */
        override fun release() {
            super.release()
            val size = futures.size()
            for (i in 0 until size) {
                futures.valueAt(i)?.cancel(true)
            }
            futures.clear()
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.COCOS
        }

        /**
         * Runs the blocking request. The path and query from url become a call on the network
         * service's API Retrofit, and the response body is unwrapped to its data object before it
         * is handed to the main thread.
         */
        private class NeFetchTask(private val handler: NeFetchHandler, private val url: JSONObject, private val message: NativeRpcMessage): Runnable {
            override fun run() {
                try {
                    val path = url.optString("path")

                    val query = url.optJSONObject("query")

                    val data = RpcJsonHelper.toObjectMap(query)

                    val service = ServiceFacade.getService(INetworkService::class.java)
                    // execute() blocks the current thread. body() may be null, and extractApiData
                    // passes that on as null.
                    val r = service!!.getApiRetrofit().create(NeFetchApi::class.java)
                        .request(path, data)
                        .execute().body()
                    val apiData = handler.extractApiData(r)
                    // The reply is posted so that sendResult and the map removal run on the main
                    // thread, like the other changes to the map.
                    MainThread2.getMainHandler().post(Success(handler, apiData, message))
                } catch (e: Exception) {
                    // Any exception, including a missing network service hit by the !! above, ends
                    // in a 500 carrying the exception text. On the main looper the reply is sent
                    // directly; elsewhere it is posted, so the map is changed only on the main
                    // thread.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        handler.sendError(message, e.message ?: "")
                        handler.futures.remove(message.seq)
                    } else {
                        MainThread2.getMainHandler().post(NeFetchErrorTask(handler, e, message))
                    }
                }
            }

            /**
             * Sends the unwrapped data, or a bare 500 when it is null, and drops this seq's
             * future.
             */
            private class Success(private val handler: NeFetchHandler, private val data: JSONObject?, private val message: NativeRpcMessage): Runnable {
                override fun run() {
                    handler.sendResult(message, data)
                    handler.futures.remove(message.seq)
                }
            }
        }

        /**
         * Main-thread counterpart of the catch branch, for tasks that failed off the main looper.
         * An exception without a message sends an empty text.
         */
        private class NeFetchErrorTask(private val handler: NeFetchHandler, private val exception: Exception, private val message: NativeRpcMessage): Runnable {
            override fun run() {
                handler.sendError(message, exception.message ?: "")
                handler.futures.remove(message.seq)
            }
        }

        /**
         * Answers with a status code only; used for the 400 when url is missing.
         */
        private fun replyStatus(message: NativeRpcMessage, status: Int) {
            dispatcher.sendResponse(RpcResult.factory.createWithCodeOnly(message, status))
        }

        private fun sendError(message: NativeRpcMessage, errMsg: String) {
            dispatcher.sendResponse(RpcResult.factory.createWithText(message, 500, errMsg))
        }

        /**
         * A null body and a null data field look the same here; both become a bare 500.
         */
        private fun sendResult(message: NativeRpcMessage, json: JSONObject?) {
            if (json == null) {
                dispatcher.sendResponse(RpcResult.factory.createWithCodeOnly(message, 500))
            } else {
                dispatcher.sendResponse(RpcResult.factory.createFromJson(message, json))
            }
        }

        /**
         * Returns null for a null result, otherwise its data field, which may itself be null.
         */
        private fun extractApiData(r: com.netease.cloudmusic.network.retrofit.ApiResult<JSONObject>?): JSONObject? {
            if (r == null) {
                return null
            }
            return r.data
        }
    }

    /**
     * Serves fetch: calls any scheme and host through a new Retrofit instance per request and
     * replies with the converted JSON body or the HTTP code.
     */
    class FetchHandler(private val dispatcher: JSBridgeDispatcher): BaseJsBridgeHandler(dispatcher) {

        // Callbacks may remove finished calls off the main thread.
        private val calls = java.util.concurrent.CopyOnWriteArrayList<Call<JSONObject>>()

        /**
         * When url is absent, nothing is sent and this method makes no reply.
         */
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            val method = rpcMessage.params.optString("method")
            val url = rpcMessage.params.optJSONObject("url")

            if (null != url) {
                val tmpScheme = url.optString("scheme")
                val scheme = if (tmpScheme.isNotEmpty()) tmpScheme else  "https"
                val host = url.optString("host")
                val path = url.optString("path")
                val query = RpcJsonHelper.toObjectMap(url.optJSONObject("query"))
                // Headers are read from params, not from the url object.
                val headers = RpcJsonHelper.toStringMap(rpcMessage.params.optJSONObject("headers"))
                val baseUrl = "$scheme://$host"
                val api = Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(JsonObjectConverterFactory.create())
                    .build().create(FetchApi::class.java)
                // Only the exact string GET selects get. "get", "PUT" or an empty method all go
                // through post.
                val call = if (isGetMethod(method)) {
                    api.get(path, query, headers)
                } else {
                    api.post(path, query, headers)
                }
                // The call is tracked before it is enqueued, so release() can cancel it even if
                // its callback has not run yet.
                calls.add(call)
                call.enqueue(FetchCallback(baseUrl, this, rpcMessage, method))
            }
        }

        /**
         * Cancels every tracked call. The copy-on-write list iterates over a snapshot, so
         * callbacks that remove entries meanwhile do not disturb the loop.
         */
        override fun release() {
            super.release()
            for (call in calls) {
                call.cancel()
            }
            calls.clear()
        }

        private fun isGetMethod(method: String) = method == "GET"

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.COCOS
        }

        /**
         * Turns the outcome of one enqueued call into a single reply and drops the call from the
         * handler's list; url is used only for logging.
         */
        class FetchCallback internal constructor(private val url: String, private val handler: FetchHandler, private val message: NativeRpcMessage, private val method: String) : Callback<JSONObject> {

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                AppLogger.log("NMRCTNativeRPCModule", "fetchApi fail " + t.message)
                handler.calls.remove(call)
                // A throwable with a null message sends the text "null", because of toString().
                handler.dispatcher.sendResponse(RpcResult.factory.createWithText(message, 500, t.message.toString()))
            }

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                AppLogger.log("NMRCTNativeRPCModule", "fetchApi success $url" )
                handler.calls.remove(call)
                // An empty success (204) still answers with an empty object.
                if (response.isSuccessful) {
                    // A 2xx answer sends the converted body as JSON.
                    handler.dispatcher.sendResponse(RpcResult.factory.createFromJson(message, response.body()))
                } else {
                    // A non-2xx answer sends only the HTTP code, for example 404, with no body.
                    handler.dispatcher.sendResponse(RpcResult.factory.createWithCodeOnly(message, response.code()))
                }
            }
        }

        companion object
    }

    /**
     * Serves apiRequest: tries a preloaded result first, otherwise sends the request through the
     * app's API Retrofit, and replies with status, raw body, headers and a profile.
     */
    class ApiRequestHandler(val dispatcher: JSBridgeDispatcher) : BaseJsBridgeHandler(dispatcher) {
        /**
         * Same seq-keyed future map as NeFetchHandler; each entry is removed on the main thread
         * once its reply is sent.
         */
        private val futures = LongSparseArray<Future<Any>>()

        override fun invoke2(rpcMessage: NativeRpcMessage) {
            // Method defaults to GET when absent. Later comparisons are exact, so a lowercase get
            // is sent as a post.
            val method = rpcMessage.params.optString("method", "GET")
            val query = rpcMessage.params.optJSONObject("query")
            val data = rpcMessage.params.optJSONObject("data")
            val header = rpcMessage.params.optJSONObject("header")
            val f = futures[rpcMessage.seq]
            //取反：为 true 时表示不加密
            val isEncrypt = !rpcMessage.params.optBoolean("isEncrypt", true)
            //如果此前正在请求，取消此前的请求
            if (f != null) {
                f.cancel(true)
            }
            // The earlier request for this seq is cancelled even when this one is rejected with
            // 400 for lacking a path.
            if (rpcMessage.params.isNull("path")) {
                dispatcher.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
                return
            }
            val path = rpcMessage.params.getString("path")

            // Receives a preloaded result from the router. Only status 200 is served from it, with
            // isPreload as the string "true". A null result or any other status falls back to a
            // real request with the same arguments.
            val apiResultCallback = object: ApiResultCallback2 {
                override fun onResult(result: ApiResult?) {
                    if (result != null && result.status == 200) {
                        val json = JSONObject()
                            .put("status", result.status)
                            .put("body", result.body)
                            .put("header", JSONObject(result.header))
                            .put("profile", JSONObject(mapOf("url" to result.url, "isPreload" to "true")))

                        dispatcher.sendResponse(RpcResult.factory.createFromJson(rpcMessage, json))
                    } else {
                        sendRequest(method, path, query, data, header, rpcMessage, isEncrypt)
                    }
                }
            }
            // The router is given the path and the parameters this request would send: query for
            // GET, data otherwise.
            val dataJson = if ("GET" == method) query else data
            val apiRouterService = ServiceFacade.getService(WebApiRouter::class.java)
            // When getApiResult returns false, the network request starts at once; when it returns
            // true, the reply is left to the callback above.
            if (apiRouterService.getApiResult(path, dataJson, apiResultCallback).not()) {
                sendRequest(method, path, query, data, header, rpcMessage, isEncrypt)
            }
        }

        private fun sendRequest(
            method: String,
            path: String,
            query: JSONObject?,
            data: JSONObject?,
            header: JSONObject?,
            message: NativeRpcMessage,
            isEncrypt: Boolean
        ) {
            // The Callable's return value is never read; only its Future is kept, for
            // cancellation.
            val f = MainThread2.callAsync(Callable {
                try {
                    val api = ServiceFacade.getService(INetworkService::class.java)!!
                        .getApiRetrofit().create(RequestApi::class.java)
                    val isRequestGet = "GET" == method
                    val response: Response<ResponseBody>
                    // Worked example of the inverted flag: params isEncrypt false gives isEncrypt
                    // true, which is sent as the string "true" under NO_ENCRYPT_TAG. A missing
                    // flag defaults to true and sends "false".
                    val defaultHeaders = mapOf(
                        NativeHeader.NO_ENCRYPT_TAG to isEncrypt.toString()
                    )
                    response = (if (isRequestGet) {
                        if (!path.startsWith("http://") && !path.startsWith("https://")) {
                            api.get(path, query.getQueryParams(), header.getFilteredHeaders(defaultHeaders))
                        } else {
                            api.getWithUrl(path, query.getQueryParams(), header.getFilteredHeaders(defaultHeaders))
                        }
                    } else {
                        if (!path.startsWith("http://") && !path.startsWith("https://")) {
                            // POST sends data, not query, as its parameters.
                            api.post(path, data.getQueryParams(), header.getFilteredHeaders(defaultHeaders))
                        } else {
                            api.postWithUrl(path, data.getQueryParams(), header.getFilteredHeaders(defaultHeaders))
                        }
                    }).execute()
                    // Everything taken from the response is read here, before the post. string()
                    // reads and closes the body. body() is null for non-2xx answers, so those
                    // become a bare 500 below rather than passing on their code.
                    val url = response.raw().request.url
                    val responseCode = response.code()
                    // The header pairs become a map, so a header repeated under one name keeps
                    // only its last value.
                    val headersMap = response.headers().toMap()
                    val responseBody = response.body()?.string()
                    // Builds the reply on the main thread. The body stays a raw string and
                    // isPreload is the string "false".
                    MainThread2.getMainHandler().post {
                        if (responseBody != null) {
                            val json = JSONObject()
                                .put("status", responseCode)
                                .put("body", responseBody)
                                .put("header", JSONObject(headersMap))
                                .put("profile", JSONObject(mapOf("isPreload" to "false", "url" to url.toString())))
                            dispatcher.sendResponse(RpcResult.factory.createFromJson(message, json))
                        } else {
                            dispatcher.sendResponse(RpcResult.factory.createWithCodeOnly(message, 500))
                        }
                        futures.remove(message.seq)
                    }
                } catch (e: java.lang.Exception) {
                    // Same reply path as the catch in NeFetchTask: a 500 with the exception text,
                    // sent directly on the main looper or posted otherwise, so the map is only
                    // changed there.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        dispatcher.sendResponse(RpcResult.factory.createWithText(message, 500, e.message ?: ""))
                        futures.remove(message.seq)
                    } else {
                        MainThread2.getMainHandler().post {
                            dispatcher.sendResponse(RpcResult.factory.createWithText(message, 500, e.message ?: ""))
                            futures.remove(message.seq)
                        }
                    }
                }
            })
            // A Future that has already completed is not stored.
            if (!f.isDone) {
                futures.put(message.seq, f)
            }
        }

        override fun release() {
            super.release()
            val size = futures.size()
            for ( i in 0 until size) {
                futures.valueAt(i)?.cancel(true)
            }
            futures.clear()
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.COCOS
        }

        companion object {
            /**
             * Copies every key of the object with its raw value, JSON null included. A null object
             * gives an empty map.
             */
            private fun JSONObject?.getQueryParams(): Map<String, Any> {
                val result = mutableMapOf<String, Any>()
                this?.keys()?.let {
                    while (it.hasNext()) {
                        val key = it.next()
                        val v = this.get(key)
                        result[key] = v
                    }
                }
                return result
            }

            /**
             * Keeps only allow-listed, non-null header names from the page, then adds the default
             * headers last, so a default overrides a page value of the same name. Example:
             * Content-Type and Cookie from the page leave just Content-Type plus NO_ENCRYPT_TAG.
             */
            private fun JSONObject?.getFilteredHeaders(defaultHeaders: Map<String, String>?): Map<String, String> {
                val result = mutableMapOf<String, String>()
                this?.keys()?.let {
                    while (it.hasNext()) {
                        val key = it.next()
                        if (allowedHeaderNames.contains(key) && !this.isNull(key)) {
                            result[key] = this.get(key).toString()
                        }
                    }
                }
                defaultHeaders?.let { result.putAll(it) }
                return result
            }

            /**
             * The only header a page may set itself. contains compares names case-sensitively, so
             * "content-type" is dropped.
             */
            private val allowedHeaderNames = arrayOf(
                "Content-Type",
            )
        }
    }

    /**
     * Serves nativeRequest like ApiRequestHandler, and adds optional anti-spam token injection,
     * JSON-parsed bodies and debug records of preload callbacks.
     */
    class NativeRequestHandler(val dispatcher: JSBridgeDispatcher): BaseJsBridgeHandler(dispatcher) {
        private val futures = LongSparseArray<Future<Any>>()
        /**
         * Debug-only record of the requests whose preload callback ran. It is filled only in debug
         * builds, and only when the router answered through the callback.
         */
        private val debugTasks: MutableList<PreloadRequest> = ArrayList()
        /**
         * Read-only view of the same list.
         */
        private val debugTaskList: List<PreloadRequest> = debugTasks
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            // isNull covers both a missing method and a JSON-null method; either one gives GET.
            val method = if (!rpcMessage.params.isNull("method")) rpcMessage.params.getString("method") else "GET"
            val query = rpcMessage.params.optJSONObject("query")
            val data = rpcMessage.params.optJSONObject("data")
            val header = rpcMessage.params.optJSONObject("header")
            //取反：为 true 时表示不加密
            val isEncrypt = !rpcMessage.params.optBoolean("isEncrypt", true)
            // When set, the anti-spam token is added to the request. tokenKey names an extra query
            // parameter that also carries the token; an absent tokenKey gives an empty string,
            // which adds no parameter.
            val needsGuardianToken = rpcMessage.params.optBoolean("needsGuardianToken", false)
            val tokenKey = if (!rpcMessage.params.isNull("tokenKey")) rpcMessage.params.getString("tokenKey") else ""
            val f = futures[rpcMessage.seq]
            //如果此前正在请求，取消此前的请求
            if (f != null) {
                f.cancel(true)
            }
            if (rpcMessage.params.isNull("path")) {
                dispatcher.sendResponse(RpcResult.factory.createWithCodeOnly(rpcMessage, 400))
                return
            }
            val path = rpcMessage.params.getString("path")
            // Created only in debug builds, so every later use of it is null-safe.
            val preloadRequest = if (AppUtils.isAppDebug()) PreloadRequest(path) else null
            val apiResultCallback = object: ApiResultCallback2 {
                override fun onResult(result: ApiResult?) {
                    // Only status 200 is served from the preload. The body is parsed into a JSON
                    // object when it is one; other text, such as the array "[1,2]", throws
                    // JSONException and is sent as the raw string. isPreload here is a boolean,
                    // unlike the string in apiRequest.
                    if (result != null && result.status == 200) {
                        val json = JSONObject()
                            .put("status", result.status)
                            .put("body", try { JSONObject(result.body) } catch (e: JSONException) { result.body })
                            .put("header", JSONObject(result.header))
                            .put("profile", JSONObject(mutableMapOf(
                                "url" to result.url,
                                "isPreload" to true
                            )))

                        dispatcher.sendResponse(RpcResult.factory.createFromJson(rpcMessage, json))
                        // Marked only after the reply has been sent.
                        preloadRequest?.preloadSuccess = true
                    } else {
                        sendRequest(method, path, query, data, header, rpcMessage, isEncrypt, needsGuardianToken, tokenKey)
                    }
                    // Recorded whether the preload was used or the request fell back to the
                    // network.
                    if (AppUtils.isAppDebug() && preloadRequest != null) {
                        debugTasks.add(preloadRequest)
                    }
                }
            }
            val dataJson = if ("GET" == method) query else data
            val apiRouterService = ServiceFacade.getService(WebApiRouter::class.java)
            if (apiRouterService.getApiResult(path, dataJson, apiResultCallback).not()) {
                sendRequest(method, path, query, data, header, rpcMessage, isEncrypt, needsGuardianToken, tokenKey)
            }
        }

        private fun sendRequest(
            method: String,
            path: String,
            query: JSONObject?,
            data: JSONObject?,
            header: JSONObject?,
            message: NativeRpcMessage,
            isEncrypt: Boolean,
            needsGuardianToken: Boolean,
            tokenKey: String
        ) {
            val f = MainThread2.callAsync(Callable {
                try {
                    val api = ServiceFacade.getService(INetworkService::class.java)!!
                        .getApiRetrofit().create(RequestApi::class.java)
                    val customHeader = mutableMapOf<String, String>()
                    val queryHeader = mutableMapOf<String, String>()
                    // The token is added only when the anti-spam service exists and returns a
                    // non-null token. Otherwise the request goes out without it and without an
                    // error.
                    if (needsGuardianToken) {
                        ServiceFacade.getService(IAntiSpam::class.java)?.token?.let {
                            customHeader["X-antiCheatToken"] = it
                            if (tokenKey.isNotBlank()) {
                                // Example: tokenKey "tk" and token T add tk=T to the parameters.
                                // This overrides any tk the page sent, because the defaults are
                                // merged last.
                                queryHeader[tokenKey] = it
                            }
                        }
                    }
                    // Set after the token so it is always present. It bypasses the header
                    // allowlist because it is passed in as a default.
                    customHeader[NativeHeader.NO_ENCRYPT_TAG] = isEncrypt.toString()
                    val isRequestGet = "GET" == method
                    val response: Response<ResponseBody> = (if (isRequestGet) {
                        if (!path.startsWith("http://") && !path.startsWith("https://")) {
                            api.get(path, query.getQueryParams(queryHeader), header.getFilteredHeaders(customHeader))
                        } else {
                            api.getWithUrl(path, query.getQueryParams(queryHeader), header.getFilteredHeaders(customHeader))
                        }
                    } else {
                        if (!path.startsWith("http://") && !path.startsWith("https://")) {
                            api.post(path, data.getQueryParams(queryHeader), header.getFilteredHeaders(customHeader))
                        } else {
                            api.postWithUrl(path, data.getQueryParams(queryHeader), header.getFilteredHeaders(customHeader))
                        }
                    }).execute()
                    val url = response.raw().request.url
                    val responseCode = response.code()
                    val headersMap = response.headers().toMap()
                    val responseBody = response.body()?.string()
                    MainThread2.getMainHandler().post {
                        if (responseBody != null) {
                            // Same JSON-or-string body rule as the preload path, so both replies
                            // have the same shape.
                            val json = JSONObject()
                                .put("status", responseCode)
                                .put("body", try { JSONObject(responseBody) } catch (e: JSONException) { responseBody })
                                .put("header", JSONObject(headersMap))
                                .put("profile", JSONObject(mutableMapOf(
                                    "isPreload" to false,
                                    "url" to url.toString()
                                )))
                            dispatcher.sendResponse(RpcResult.factory.createFromJson(message, json))
                        } else {
                            dispatcher.sendResponse(RpcResult.factory.createWithCodeOnly(message, 500))
                        }
                        futures.remove(message.seq)
                    }
                } catch (e: Exception) {
                    // Same main-thread rule as the catch blocks of the other handlers.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        dispatcher.sendResponse(RpcResult.factory.createWithText(message, 500, e.message ?: ""))
                        futures.remove(message.seq)
                    } else {
                        MainThread2.getMainHandler().post {
                            dispatcher.sendResponse(RpcResult.factory.createWithText(message, 500, e.message ?: ""))
                            futures.remove(message.seq)
                        }
                    }
                }
            })
            if (!f.isDone) {
                futures.put(message.seq, f)
            }
        }

        /**
         * Cancels every stored future and empties the map; debugTasks is left as it is.
         */
        override fun release() {
            super.release()
            val size = futures.size()
            for ( i in 0 until size) {
                futures.valueAt(i)?.cancel(true)
            }
            futures.clear()
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN || webType == BundleType.COCOS
        }

        companion object {
            /**
             * Copies the page's parameters, then puts the defaults over them, so a default wins on
             * a shared key. A null object with defaults yields just the defaults.
             */
            private fun JSONObject?.getQueryParams(defaultParams: Map<String, String>?): Map<String, Any> {
                val result = mutableMapOf<String, Any>()
                this?.keys()?.let {
                    while (it.hasNext()) {
                        val key = it.next()
                        val v = this.get(key)
                        result[key] = v
                    }
                }
                defaultParams?.let { result.putAll(it) }
                return result
            }

            /**
             * Same allowlist filter as in ApiRequestHandler. The custom headers added last include
             * X-antiCheatToken when a token was found.
             */
            private fun JSONObject?.getFilteredHeaders(defaultHeaders: Map<String, String>?): Map<String, String> {
                val result = mutableMapOf<String, String>()
                this?.keys()?.let {
                    while (it.hasNext()) {
                        val key = it.next()
                        if (allowedHeaderNames.contains(key) && !this.isNull(key)) {
                            result[key] = this.get(key).toString()
                        }
                    }
                }
                defaultHeaders?.let { result.putAll(it) }
                return result
            }

            private val allowedHeaderNames = arrayOf(
                "Content-Type",
            )
        }
    }
}
