/*
 * Runs a suspending API call and turns its ApiResult into a DataResult. Success and failure
 * results keep the server message and code, and an optional converter maps the payload. Any
 * exception thrown other than cancellation becomes an error result with a localized message chosen
 * by the exception type.
 */
package com.netease.cloudmusic.network.retrofit.datasource

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import java.util.concurrent.CancellationException
import timber.log.Timber
import unnamed.DataResult
import unnamed.R

open class BaseRemoteDataSource {

    /**
     * Shortcut for calls whose payload needs no conversion, where the default converter only casts
     * A to T.
     */
    suspend fun <T> getRemoteData(apiResult: suspend () -> ApiResult<T>): DataResult<T> {
        Timber.d("converter needless, start")
        return getRemoteDataSource<T, T>(apiResult)
    }

    //需要转换返回参数
    @Suppress("UNCHECKED_CAST")
    suspend fun <T, A> getRemoteDataSource(
        apiResult: suspend () -> ApiResult<A>,
        apiResultConvert: suspend (A) -> T = { it as T }
    ): DataResult<T> {
        // Anything but cancellation thrown by the call or the converter becomes an error DataResult in getOrElse
        // below.
        return runCatching {
            apiResult().run {
                if (isSuccess) {
                    Timber.d("Success ApiResult: $this")
                    DataResult.success(
                        data = apiResultConvert(data as A),
                        message = message,
                        code = code
                    )
                } else {
                    Timber.d("Fail ApiResult: $this")
                    // The converter also runs here on failure data, which may be null; if it
                    // throws, getOrElse below handles that exception instead.
                    DataResult.error(
                        message = message,
                        data = apiResultConvert(data as A),
                        throwable = exception,
                    ).apply {
                        this.code = this@run.code
                    }
                }
            }
        }.getOrElse {
            // Rethrown so a cancelled coroutine stops instead of being reported as a failed
            // request.
            if (it is CancellationException) throw it
            Timber.d("getOrElse ApiResult: $it")
            it.printStackTrace()
            val errorMsg =
                if (it is CMNetworkIOException) R.string.networkErrorPleaseCheck else R.string.unknownErr
            DataResult.error(
                message = ApplicationWrapper.getInstance().getString(errorMsg),
                data = null,
                throwable = it
            )
        }
    }

}
