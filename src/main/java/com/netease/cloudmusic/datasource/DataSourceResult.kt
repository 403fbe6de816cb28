package com.netease.cloudmusic.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

/**
 * A data source for one remote call. [load] runs the call for a parameter in [scope] (on the IO
 * dispatcher) and returns a LiveData that holds LOADING and then the SUCCESS or ERROR result;
 * [liveData] (and liveData()) holds the latest state of every load. A call that throws, or whose ApiResult is not
 * a success, gives ERROR with the result's code, message and exception. It is its own property
 * delegate, so it can be declared with `by`.
 */
open class DataSourceResult<P, R>(
    private val scope: CoroutineScope,
    private val remote: suspend (P) -> ApiResult<R>
) : ParamDataSource<P, R>(scope), ReadOnlyProperty<Any?, DataSourceResult<P, R>> {

    @Suppress("UNCHECKED_CAST")
    val liveData: MutableLiveData<Resource<P, R>> get() = liveData() as MutableLiveData<Resource<P, R>>

    override fun load(param: P): LiveData<Resource<P, R>> = load(param) { remote(it) }

    fun request(param: P): LiveData<Resource<P, R>> = load(param)

    fun fetch(param: P): LiveData<Resource<P, R>> = load(param)

    fun query(param: P): LiveData<Resource<P, R>> = load(param)

    operator fun invoke(param: P): LiveData<Resource<P, R>> = load(param)

    fun observeForever(observer: Observer<Resource<P, R>>) {
        liveData.observeForever(observer)
    }

    fun removeObserver(observer: Observer<Resource<P, R>>) {
        liveData.removeObserver(observer)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): DataSourceResult<P, R> = this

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
