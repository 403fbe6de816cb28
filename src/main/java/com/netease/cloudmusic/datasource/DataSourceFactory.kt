package com.netease.cloudmusic.datasource

import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope

/**
 * A data source whose loads give LiveData of Resource (see [DataSourceResult]).
 */
typealias DataSource<P, R> = DataSourceResult<P, R>

/**
 * Makes the data sources that view models and managers declare for one remote call each:
 * `val source by DataSourceFactory.create(viewModelScope) { param: P -> api.call(param) }`, then
 * `source.load(param)` gives a LiveData with LOADING and then SUCCESS or ERROR. Every form returns
 * a [DataSourceResult], which is its own property delegate, so it can be declared with `by` or `=`.
 * The lazy forms are the same: a DataSourceResult does no work until it is loaded.
 */
object DataSourceFactory {

    @JvmStatic
    fun <P, R> create(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
        DataSourceResult(scope, remote)

    @JvmStatic
    fun <P, R> createSource(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
        DataSourceResult(scope, remote)

    @JvmStatic
    fun <P, R> lazyDataSource(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
        DataSourceResult(scope, remote)

    @JvmStatic
    fun <P, R> lazySource(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
        DataSourceResult(scope, remote)

    @JvmStatic
    fun <P, R> createLazy(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
        DataSourceResult(scope, remote)
}

/** A data source running in [scope]. */
fun <P, R> lazyDataSource(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
    DataSourceResult(scope, remote)

/** A data source running in this scope. */
@JvmName("lazyDataSourceIn")
fun <P, R> CoroutineScope.lazyDataSource(remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
    DataSourceResult(this, remote)

/** A data source made once, on its first use (declared with `by`). */
fun <P, R> createOnce(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
    DataSourceResult(scope, remote)

/** A data source for a query call. */
fun <P, R> queryFactory(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): DataSourceResult<P, R> =
    DataSourceResult(scope, remote)

/** A data source for one remote call. */
fun <P, R> createDataSource(scope: CoroutineScope, remote: suspend (P) -> ApiResult<R>): DataSource<P, R> =
    DataSourceResult(scope, remote)
