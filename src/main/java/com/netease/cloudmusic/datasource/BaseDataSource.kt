package com.netease.cloudmusic.datasource

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.IoDispatcher
import unnamed.Resource
import unnamed.ResourceStatus
import unnamed.SuspendResultLoader

/**
 * A data source for one remote call with a parameter: each [load] runs in [scope] (on the IO
 * dispatcher) and gives a LiveData with LOADING and then SUCCESS or ERROR; [observable] follows
 * the latest load.
 */
open class BaseDataSource<P, R>(protected val scope: CoroutineScope) {

    private val latest = MediatorLiveData<Resource<P, R>>()
    private var lastLoad: LiveData<Resource<P, R>>? = null

    /** Runs [callApi] with [param] (it may start other calls with async) and gives its result. */
    fun load(param: P, callApi: suspend CoroutineScope.(P) -> ApiResult<R>): LiveData<Resource<P, R>> {
        val result = MutableLiveData<Resource<P, R>>()
        lastLoad?.let { latest.removeSource(it) }
        lastLoad = result
        latest.addSource(result) { latest.value = it }
        result.value = Resource.loading(param)
        scope.launch(Dispatchers.Main) {
            result.value = withContext(IoDispatcher.io()) {
                try {
                    val api = coroutineScope { callApi(param) }
                    if (api.isSuccess) {
                        Resource(ResourceStatus.SUCCESS, param, api.data, null, api.code, api.message)
                    } else {
                        Resource.error(param, api.data, api.exception ?: CMNetworkIOException(api.message), api.code, api.message)
                    }
                } catch (e: Throwable) {
                    Resource.error<P, R>(param, null, e)
                }
            }
        }
        return result
    }

    /** [load] of [serialNumber] for a call that takes no parameter; [tag] names it in the log. */
    fun loadLiveData(
        serialNumber: P,
        tag: String? = null,
        callApi: suspend CoroutineScope.() -> ApiResult<R>
    ): LiveData<Resource<P, R>> = load(serialNumber) {
        callApi().also { if (!it.isSuccess) Log.w(tag ?: javaClass.simpleName, "load failed: ${it.code} ${it.message}") }
    }

    /** Starts [remote] in this source's scope, so that several calls of one load run at once. */
    fun <T> loadAsync(remote: suspend () -> ApiResult<T>): SuspendResultLoader<ApiResult<T>> = scope.loadAsync(remote)

    /** The results of the loads, the latest one's as they come. */
    fun observable(): LiveData<Resource<P, R>> = latest
}

/**
 * Runs [remote] on the IO dispatcher; a throwable becomes ApiResult.failure, wrapped in a
 * CMNetworkIOException unless it is one.
 */
fun <T> CoroutineScope.loadAsync(remote: suspend () -> ApiResult<T>): SuspendResultLoader<ApiResult<T>> {
    return async(IoDispatcher.io()) {
        runCatching { remote() }.getOrElse {
            ApiResult.failure(it as? CMNetworkIOException ?: CMNetworkIOException(it))
        }
    }
}
