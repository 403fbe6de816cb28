/*
 * Runs a wrapped callback-style service call as a suspending call, and can serve or record results
 * through RetrofitCache. A LoadInfo among the arguments picks the mode. CacheLoad returns a cached
 * value when one is found. On a miss, CacheLoad with asCache, like Preload, registers a CacheItem
 * that is completed or failed with the call's outcome. Both functions write the continuation into
 * the last argument slot before calling wrapper.
 */
package retrofit2

import android.util.Log
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.TraceUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> ServiceWrapper<T>.invokeSuspend(
    callback: ((T) -> Unit)?,
    args: Array<Any?>
): T = runBlocking {
    val info = args.firstOrNull { it is LoadInfo } as? LoadInfo
    val id = info?.run {
        // An empty id is filled with the method's text and written back, so the same LoadInfo
        // keeps that key.
        if (this.id.isEmpty()) this.id = this@invokeSuspend.method.toString()
        this.id
    } ?: this@invokeSuspend.method.toString()
    if (AppUtils.isAppDebug()) TraceUtils.traceBegin(id)
    var iid: CacheItem<T>? = null
    if (info is CacheLoad) {
        if (AppUtils.isAppDebug()) { Log.d("QuickRetrofit", "cache start, key = $id") }
       val cache = try {
           RetrofitCache.get<T>(id, args)
        } catch (t: Throwable) { null }
        if (AppUtils.isAppDebug()) { Log.d("QuickRetrofit", "cache loaded, key = $id, cache = $cache") }
        if (cache  != null) {
            if (AppUtils.isAppDebug()) TraceUtils.traceEnd()
            callback?.invoke(cache)
            return@runBlocking cache
        } else if (info.asCache) {
            iid = RetrofitCache.put(id, info, args)
        }
    } else if (info is Preload) {
        if (AppUtils.isAppDebug()) { Log.d("QuickRetrofit", "preload start, key = $id") }
        iid = RetrofitCache.put(id, info, args)
    }
    val result: T = try {
        suspendCancellableCoroutine<T> {
            // 最后一个参数位放入 continuation
            args[args.size - 1] = it
            this@invokeSuspend.wrapper(args)
        }
    } catch (t: Throwable) {
        // The entry fails before the error is rethrown, so anything awaiting it gets the same
        // error.
        iid?.completeExceptionally(t)
        if (AppUtils.isAppDebug()) TraceUtils.traceEnd()
        throw t
    }
    if (AppUtils.isAppDebug()) TraceUtils.traceEnd()
    iid?.complete(result)
    if (iid != null) {
        if (AppUtils.isAppDebug()) { Log.d("QuickRetrofit", "preload end, key = $id") }
    }
    callback?.invoke(result)
    result
}

/**
 * A plain variant with no tracing, cache or error handling.
 */
suspend fun <T> ServiceWrapper<T>.invokeThumbnailSuspend(callback: (T) -> Unit, args: Array<Any?>): T = runBlocking {
    val result: T = suspendCancellableCoroutine<T> {
        args[args.size - 1] = it
        this@invokeThumbnailSuspend.wrapper(args)
    }

    callback(result)
    result
}
