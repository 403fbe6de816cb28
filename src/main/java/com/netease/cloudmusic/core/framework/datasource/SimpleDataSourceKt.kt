/*
 * Builds a LiveData that runs on the IO dispatcher. It emits a loading Resource for the parameter
 * first, then the remote call's Resource, or an error Resource if that call throws.
 */
@file:JvmName("SimpleDataSourceKt")

package com.netease.cloudmusic.core.framework.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import unnamed.IoDispatcher
import unnamed.Resource

fun <P, T> simpleLiveData(
    param: P,
    remote: suspend (param: P) -> Resource<P, T>
): LiveData<Resource<P, T>> {
    return liveData(IoDispatcher.dispatcher()) {
        emit(Resource.loading(param))
        try {
            val resource = remote(param)
            emit(resource)
        } catch (e: Throwable) {
            e.printStackTrace()
            emit(Resource.error(param, null, error = e))
        }
    }
}
