package com.netease.cloudmusic.core.framework.datasource

import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.async
import unnamed.CoroutineContextHolder
import unnamed.IoDispatcher
import unnamed.SuspendResultLoader

public open class ScopeDataSource(protected val scope: CoroutineContextHolder) : SimpleDataSource() {
    /**
     * Runs remote on the IO dispatcher. Any throwable becomes ApiResult.failure, and throwables that
     * are not CMNetworkIOException are first wrapped in one.
     */
    public fun <T> loadAsync(remote: suspend () -> ApiResult<T>): SuspendResultLoader<ApiResult<T>> {
        return scope.async(IoDispatcher.io()) {
            runCatching { remote() }.getOrElse {
                it.printStackTrace()
                if (it is CMNetworkIOException) {
                    ApiResult.failure(it)
                } else {
                    ApiResult.failure(CMNetworkIOException(it))
                }
            }
        }
    }
}
