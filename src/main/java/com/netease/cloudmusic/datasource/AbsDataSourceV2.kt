/*
 * Each loadData call makes its own LiveData and also writes the shared one behind liveData. The
 * remote call runs on the IO dispatcher, and its Resource is set back on the main dispatcher, so
 * both LiveData change only on the main thread.
 */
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
 * A data source whose loads run a suspend call in [scope] (on the IO dispatcher) and give a
 * LiveData holding LOADING and then SUCCESS or ERROR; [liveData] follows the latest load.
 */
abstract class AbsDataSourceV2<P, R>(protected val scope: CoroutineScope) {

    private val latest = MutableLiveData<Resource<P, R>>()

    val liveData: LiveData<Resource<P, R>> get() = latest

    /**
     * Call this on the main thread, because it sets LiveData values directly. Overlapping loads
     * each write latest when they finish, so latest ends with the one that finishes last.
     */
    fun loadData(param: P, remote: suspend () -> ApiResult<R>): LiveData<Resource<P, R>> {
        val result = MutableLiveData<Resource<P, R>>()
        val loading = Resource.loading<P, R>(param)
        result.value = loading
        latest.value = loading
        scope.launch(Dispatchers.Main) {
            val resource = withContext(IoDispatcher.io()) {
                try {
                    val api = remote()
                    if (api.isSuccess) {
                        Resource(ResourceStatus.SUCCESS, param, api.data, null, api.code, api.message)
                    } else {
                        // A failed result without its own exception gets one made from its
                        // message, so an ERROR always carries a throwable.
                        Resource.error(param, api.data, api.exception ?: CMNetworkIOException(api.message), api.code, api.message)
                    }
                } catch (e: Throwable) {
                    // Anything remote throws becomes ERROR with no data.
                    Resource.error<P, R>(param, null, e)
                }
            }
            result.value = resource
            latest.value = resource
        }
        return result
    }
}
