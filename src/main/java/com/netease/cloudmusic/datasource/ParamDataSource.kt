package com.netease.cloudmusic.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.IoDispatcher
import unnamed.Resource
import unnamed.ResourceStatus

/**
 * A data source for remote calls that take a parameter: each [load] runs its call in [scope] (on
 * the IO dispatcher) and gives a LiveData with LOADING and then SUCCESS or ERROR; [observable]
 * holds the state of the latest load. A call that throws, or whose ApiResult is not a success,
 * gives ERROR. A source made with its call loads it by [load] with the parameter alone.
 */
open class ParamDataSource<P, R>(
    private val scope: CoroutineScope,
    private val remote: (suspend CoroutineScope.(P) -> ApiResult<R>)? = null
) {

    private val latestLoad = MutableLiveData<Resource<P, R>>()

    fun liveData(): LiveData<Resource<P, R>> = latestLoad

    /** Runs the call that this source was made with. */
    open fun load(param: P): LiveData<Resource<P, R>> =
        load(param, remote ?: throw IllegalStateException("no remote call given"))

    fun load(param: P, remote: suspend CoroutineScope.(P) -> ApiResult<R>): LiveData<Resource<P, R>> {
        val result = MutableLiveData<Resource<P, R>>()
        val loading = Resource.loading<P, R>(param)
        result.value = loading
        latestLoad.value = loading
        scope.launch(Dispatchers.Main) {
            val resource = withContext(IoDispatcher.io()) {
                try {
                    val api = remote(param)
                    if (api.isSuccess) {
                        Resource(ResourceStatus.SUCCESS, param, api.data, null, api.code, api.message)
                    } else {
                        Resource.error(param, api.data, api.exception ?: CMNetworkIOException(api.message), api.code, api.message)
                    }
                } catch (e: Throwable) {
                    Resource.error<P, R>(param, null, e)
                }
            }
            result.value = resource
            latestLoad.value = resource
        }
        return result
    }
}
