package com.netease.cloudmusic.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.IoDispatcher
import unnamed.Resource
import unnamed.ResourceStatus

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

    /** The results of the loads, the latest one's as they come. */
    fun observable(): LiveData<Resource<P, R>> = latest
}
