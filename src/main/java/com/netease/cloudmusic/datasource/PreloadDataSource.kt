package com.netease.cloudmusic.datasource

import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope

/**
 * A remote source whose first answer can be asked for ahead of time: [DataSourceManager.preload]
 * starts the call for a parameter before the page that shows it exists, and [load] hands that
 * answer over once, when it is asked for the same parameter. A failed preload is not handed over,
 * and any other parameter calls [getData] afresh.
 */
abstract class PreloadDataSource<P, R>(protected val scope: CoroutineScope) {

    abstract fun getData(): suspend (P) -> ApiResult<R>

    suspend fun load(param: P): ApiResult<R> {
        val preloaded = DataSourceManager.take<R>(javaClass, param)
        if (preloaded != null) {
            val result = runCatching { preloaded.await() }.getOrNull()
            if (result != null && result.isSuccess) {
                return result
            }
        }
        return getData().invoke(param)
    }
}
