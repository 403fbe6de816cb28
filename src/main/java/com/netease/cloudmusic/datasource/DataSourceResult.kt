package com.netease.cloudmusic.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.IoDispatcher
import unnamed.Resource
import unnamed.ResourceStatus

/**
 * A data source for one remote call. [load] runs the call for a parameter in [scope] (on the IO
 * dispatcher) and returns a LiveData that holds LOADING and then the SUCCESS or ERROR result;
 * [liveData] holds the latest state of every load. A call that throws, or whose ApiResult is not
 * a success, gives ERROR with the result's code, message and exception. It is its own property
 * delegate, so it can be declared with `by`.
 */
open class DataSourceResult<P, R>(
    private val scope: CoroutineScope,
    private val remote: suspend (P) -> ApiResult<R>
) : ParamDataSource<P, R>(scope), ReadOnlyProperty<Any?, DataSourceResult<P, R>> {

    private val latest = MutableLiveData<Resource<P, R>>()

    val liveData: MutableLiveData<Resource<P, R>> get() = latest

    override fun load(param: P): LiveData<Resource<P, R>> {
        val result = MutableLiveData<Resource<P, R>>()
        val loading = Resource.loading<P, R>(param)
        result.value = loading
        latest.value = loading
        scope.launch(Dispatchers.Main) {
            val resource = withContext(IoDispatcher.io()) {
                try {
                    toResource(param, remote(param))
                } catch (e: Throwable) {
                    Resource.error<P, R>(param, null, e)
                }
            }
            result.value = resource
            latest.value = resource
        }
        return result
    }

    fun request(param: P): LiveData<Resource<P, R>> = load(param)

    fun fetch(param: P): LiveData<Resource<P, R>> = load(param)

    fun query(param: P): LiveData<Resource<P, R>> = load(param)

    operator fun invoke(param: P): LiveData<Resource<P, R>> = load(param)

    fun observeForever(observer: Observer<Resource<P, R>>) {
        latest.observeForever(observer)
    }

    fun removeObserver(observer: Observer<Resource<P, R>>) {
        latest.removeObserver(observer)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): DataSourceResult<P, R> = this

    private fun toResource(param: P, api: ApiResult<R>): Resource<P, R> {
        return if (api.isSuccess) {
            Resource(ResourceStatus.SUCCESS, param, api.data, null, api.code, api.message)
        } else {
            Resource.error(param, api.data, api.exception ?: CMNetworkIOException(api.message), api.code, api.message)
        }
    }
}

/**
 * A data source built on first use.
 */
fun <P, R> dataSourceOf(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): Lazy<DataSourceResult<P, R>> =
    lazy { DataSourceResult(scope, remote) }

/**
 * A data source running in this scope, to be declared with `by`.
 */
fun <P, R> CoroutineScope.load(remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
    DataSourceResult(this, remote)
