/*
 * Preloads the API calls listed for an identifier in ApiCache preferences, runs each one as an
 * ApiRequestTask through MainThread2, and stores each response in ApiCache under a urlKey built
 * from the URL and params. Tasks that are still pending are kept per identifier in
 * requestsByIdentifier, so addCallback can attach a waiter. The task's finally block later removes
 * its entry and hands the stored result to any waiters. release cancels all tasks for an
 * identifier and clears them, and recordStore and DownloadTracker record the state of each urlKey.
 */
package com.netease.cloudmusic.core.webcache.api

import android.annotation.SuppressLint

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.core.jsbridge.rpc.handler.impl.RequestApi
import com.netease.cloudmusic.core.webcache.vo.ApiResult
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.network.IRetrofitService
import com.netease.cloudmusic.utils.AppUtils

import java.util.concurrent.Callable

import kotlin.random.Random

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.ApiResultCallback2
import unnamed.ApiTaskInfo
import unnamed.DownloadTracker
import unnamed.MainThread2
import unnamed.NativeHeader
import unnamed.RequestState
import unnamed.RpcJsonHelper
import unnamed.ServiceFacade

internal class ApiPreloader(private val cache: ApiCache) {

    companion object {
        // 采样逻辑
        private fun rollSampling(): Boolean {
            // Debug builds always sample.
            if (AppUtils.isAppDebug()) {
                return true
            }
            val config = ServiceFacade.getService(ICustomConfig::class.java)
            val rollRate = config?.getMainAppCustomConfig(0.0, RpcJsonHelper.getSampleRateKey()) ?: 0.0
            // A rate of 1 or more always passes, and a rate of 0 or a missing config never does;
            // with a rate of 0.2, a draw of 0.15 passes and 0.7 does not.
            return rollRate >= 1 || (rollRate > 0 && Random.nextDouble() <= rollRate)
        }
    }

    // 预加载最多接口个数
    @get:JvmName("maxPreloadCountValue")
    private val maxPreloadCount by lazy {
        // The config is read once, on first use, and defaults to 5.
        ServiceFacade.getService(ICustomConfig::class.java)
            .getMainAppCustomConfig(5, "hybrideContainer#apiPreloadMaxCount")
    }
    /**
     * Maps identifier to a map of urlKey to task info; sendRequest adds an entry and the task's
     * finally block removes it.
     */
    private val requestsByIdentifier: MutableMap<String, MutableMap<String, ApiTaskInfo>> =
        mutableMapOf()
    private val recordStore = PreloadMonitor()

    fun addCallback(urlKey: String, callback: ApiResultCallback2): Boolean {
        // Searches every identifier; returns true only when a registered task for urlKey exists,
        // and the callback then fires when that task finishes.
        requestsByIdentifier.values.forEach { requests ->
            if (requests.containsKey(urlKey)) {
                val info = requests[urlKey] ?: return false
                info.callbackList.add(callback)
                return true
            }
        }
        return false
    }

    fun release(identifier: String) {
        // The inner map is cleared after cancelling, so a task's finally block finds no entry and
        // invokes no callbacks.
        recordStore.reportAndClear(identifier)
        DownloadTracker.remove(identifier)
        requestsByIdentifier.remove(identifier)?.let {
            it.forEach { entry ->
                entry.value.task.cancel(true)
                entry.value.callbackList.clear()
            }
            it.clear()
        }
    }

    @SuppressLint("CheckResult")
    fun preload(identifier: String, params: Map<String, String>) {
        // The map is created synchronously, before the async work, so every sendRequest call
        // writes into this same instance.
        val requests = requestsByIdentifier.getOrPut(identifier) { mutableMapOf() }
        MainThread2.submit {
            cache.getPreferences().getString(identifier, null)?.let {
                try {
                    val jsonArray = JSONArray(it)
                    // With 8 stored entries and a max of 5, count is 5, onProgress receives (5,
                    // 8), and only the first five are requested.
                    val count = jsonArray.length().coerceAtMost(getMaxPreloadCount())
                    if (jsonArray.length() > getMaxPreloadCount()) {
                        DownloadTracker.onProgress(
                            identifier,
                            getMaxPreloadCount(),
                            jsonArray.length()
                        )
                    }
                    if (count > 0) {
                        DownloadTracker.onError(identifier)
                        for (i in 0 until count) {
                            sendRequest(identifier, jsonArray.getJSONObject(i), params, requests)
                        }
                    }
                } catch (e: JSONException) {
                    // Malformed JSON stops the loop, but requests already sent keep running.
                    e.printStackTrace()
                }
            } ?: DownloadTracker.onComplete(identifier)
        }
    }

    fun removeUrl(urlKey: String) {
        recordStore.markHit(urlKey)
        DownloadTracker.cancelByUrlKey(urlKey)
    }

    private fun getMaxPreloadCount(): Int {
        // The cast assumes the config returned an Int.
        return maxPreloadCount as Int
    }

    private fun sendRequest(
        identifier: String, data: JSONObject, params: Map<String, String>,
        requests: MutableMap<String, ApiTaskInfo>
    ) {
        // An entry without "url" is skipped.
        val url = try {
            data.getString("url")
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
        if (url != null) {
            val replacedUrl = ApiUrlBuilder.replacePlaceholders(url, params)
            val urlParams = data.optJSONObject("params")
            // isEncrypt defaults to true, so the header is "false" unless the entry sets isEncrypt
            // to false.
            val isNoEncrypt = !data.optBoolean("isEncrypt", true)
            val networkCenterKey = data.optString("networkCenterKey")
            // urlKey keys the cache, recordStore, DownloadTracker and the requests map alike, and
            // it includes the substituted params.
            val urlKey = ApiUrlBuilder.buildUrl(replacedUrl, urlParams, params)
            recordStore.addEntry(urlKey, url)
            DownloadTracker.updateState(identifier, urlKey, RequestState.REQUEST)
            val headers = HashMap<String, String>()
            headers.put(NativeHeader.NO_ENCRYPT_TAG, isNoEncrypt.toString())
            if (rollSampling()) {
                RpcJsonHelper.appendHeaders(headers, identifier)
            }
            val task = MainThread2.submit(
                ApiRequestTask<Any?>(
                    networkCenterKey, replacedUrl, urlParams, headers,
                    urlKey, this, params, data, identifier, requests
                )
            )
            // A task that has already finished has already run its finally block, so it is not
            // registered; a later addCallback then returns false. Registration goes through
            // runOnMainThread, the same path as the finally block's removal.
            if (!task.isDone) {
                ApiUrlBuilder.runOnMainThread {
                    requests[urlKey] = ApiTaskInfo(task)
                }
            }
        }
    }

    private class ApiRequestTask<V>(
        private val networkCenterKey: String,
        private val url: String,
        private val params: JSONObject?,
        private val headers: HashMap<String, String>,
        private val cacheKey: String,
        private val preloader: ApiPreloader,
        private val queryParams: Map<String, String>,
        private val config: JSONObject,
        private val identifier: String,
        private val requests: MutableMap<String, ApiTaskInfo>
    ) : Callable<V> {
        override fun call(): V {
            try {
                // A retrofit registered under networkCenterKey takes precedence; otherwise the
                // default apiRetrofit is used.
                val retrofit =
                    ServiceFacade.getService(IRetrofitService::class.java)
                        ?.get(networkCenterKey)
                        ?: ServiceFacade.getService(INetworkService::class.java)!!.apiRetrofit
                val service = retrofit.create(RequestApi::class.java)
                // Absolute URLs go through getWithUrl, and relative paths go through get against
                // the retrofit's base URL.
                val response = if (url.startsWith("http://") || url.startsWith("https://")) {
                    service.getWithUrl(
                        url,
                        ApiUrlBuilder.resolvePlaceholders(params, queryParams),
                        headers
                    )
                } else {
                    service.get(
                        url,
                        ApiUrlBuilder.resolvePlaceholders(params, queryParams),
                        headers
                    )
                }.execute()
                val httpUrl = response.raw().request.url
                val statusCode = response.code()
                val requestUrl = httpUrl.toString()
                val responseHeaders = response.headers().toMap()
                val body = response.body()
                val bodyString = body?.string()
                // Any non-null body is cached, even with a non-200 status.
                if (bodyString != null) {
                    preloader.cache.putResult(
                        identifier,
                        cacheKey,
                        ApiResult(statusCode, bodyString, responseHeaders, requestUrl)
                    )
                }
                // 请求失败进行统计
                if (bodyString == null || statusCode != 200) {
                    // A null body or a status other than 200 counts as failed, even though a body
                    // may still have been cached above.
                    preloader.recordStore.markStale(cacheKey)
                    DownloadTracker.updateState(
                        identifier,
                        cacheKey,
                        RequestState.FAILED
                    )
                } else {
                    preloader.recordStore.markUsed(cacheKey)
                    DownloadTracker.updateState(
                        identifier,
                        cacheKey,
                        RequestState.SUCCESS
                    )
                }
            } catch (e: Exception) {
                // A network or parsing exception leaves nothing cached and records the message.
                preloader.recordStore.markStale(cacheKey)
                DownloadTracker.updateState(
                    identifier,
                    cacheKey,
                    RequestState.FAILED,
                    e.message
                )
                e.printStackTrace()
            } finally {
                //保证切回主线程执行
                ApiUrlBuilder.runOnMainThread {
                    // Removing the entry first means callbacks fire at most once; takeResult is
                    // called only when waiters exist, so otherwise the result is left in the
                    // cache.
                    val task = requests.remove(cacheKey)
                    if (task != null && !task.callbackList.isEmpty()) {
                        val apiResult = preloader.cache.takeResult(
                            cacheKey
                        )
                        for (cb in task.callbackList) {
                            cb.onResult(apiResult)
                        }
                        // Matches what removeUrl does once a preloaded result has been consumed.
                        preloader.recordStore.markHit(cacheKey)
                        DownloadTracker.cancelByUrlKey(cacheKey)
                        task.callbackList.clear()
                    }
                }
            }
            // V is always treated as Unit; callers ignore the value.
            return Unit as V
        }
    }
}
