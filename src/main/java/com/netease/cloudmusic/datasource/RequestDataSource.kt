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

    fun load(param: P): LiveData<Resource<P, R>> = load(param) { getData()(it) }
}
