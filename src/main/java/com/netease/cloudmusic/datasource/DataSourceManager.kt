package com.netease.cloudmusic.datasource

import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher

/**
 * Preloads of [PreloadDataSource]s: one pending answer per source class, kept until a source of
 * that class loads the same parameter (or a newer preload replaces it).
 */
object DataSourceManager {

    private val pending = HashMap<Class<*>, Pair<Any?, Deferred<ApiResult<*>>>>()

    /**
     * Starts the call of [clazz] for [param] now. The source is built with its (CoroutineScope)
     * constructor and runs in the app-wide scope.
     */
    fun <P> preload(clazz: Class<out PreloadDataSource<P, *>>, param: P) {
        val source = clazz.getConstructor(CoroutineScope::class.java).newInstance(GlobalCoroutineScope)
        val answer: Deferred<ApiResult<*>> = GlobalCoroutineScope.async(IoDispatcher.io()) {
            source.getData().invoke(param)
        }
        synchronized(pending) {
            pending[clazz] = param to answer
        }
    }

    /**
     * The same for a [RequestDataSource]: its [RequestDataSource.load] of [param] takes the answer.
     */
    @JvmName("preloadRequest")
    fun <P> preload(clazz: Class<out RequestDataSource<P, *>>, param: P) {
        val source = clazz.getConstructor(CoroutineScope::class.java).newInstance(GlobalCoroutineScope)
        val answer: Deferred<ApiResult<*>> = GlobalCoroutineScope.async(IoDispatcher.io()) {
            source.getData().invoke(param)
        }
        synchronized(pending) {
            pending[clazz] = param to answer
        }
    }

    /**
     * The pending answer of [clazz] for [param], removed so that it is handed over once; null when
     * none was preloaded for that parameter.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> take(clazz: Class<*>, param: Any?): Deferred<ApiResult<R>>? {
        synchronized(pending) {
            val entry = pending[clazz] ?: return null
            if (entry.first != param) {
                return null
            }
            pending.remove(clazz)
            return entry.second as Deferred<ApiResult<R>>
        }
    }
}
