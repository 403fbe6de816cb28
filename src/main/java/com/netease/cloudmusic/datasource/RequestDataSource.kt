package com.netease.cloudmusic.datasource

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

/**
 * A [BaseDataSource] whose remote call is given by the subclass ([getData]), so a load needs the
 * parameter alone.
 */
abstract class RequestDataSource<P, R>(scope: CoroutineScope) : BaseDataSource<P, R>(scope) {

    /** The remote call that [load] runs. */
    abstract fun getData(): suspend (P) -> ApiResult<R>

    /**
     * Hands over the answer that [DataSourceManager.preload] started for the same parameter (once,
     * and only a successful one); otherwise runs [getData].
     */
    fun load(param: P): LiveData<Resource<P, R>> = load(param) {
        DataSourceManager.take<R>(this@RequestDataSource.javaClass, it)
            ?.let { preloaded -> runCatching { preloaded.await() }.getOrNull() }
            ?.takeIf { result -> result.isSuccess }
            ?: getData()(it)
    }
}
