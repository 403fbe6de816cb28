/*
 * Turns a suspend remote call that returns an ApiResult into a Resource tagged with the request
 * parameter. loadData passes through to loadDataConvert with its default casting converter.
 * loadDataConvert maps a success to Resource.success and a failure flag or any thrown exception to
 * Resource.error.
 */
package com.netease.cloudmusic.core.framework.datasource

import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.Resource

open class SimpleDataSource {
    open suspend fun <P, R : Any?> loadData(
        param: P,
        remote: suspend (param: P) -> ApiResult<R>
    ): Resource<P, R> {
        return loadDataConvert(param, remote)
    }

    open suspend fun <P, R : Any?, M : Any?> loadDataConvert(
        param: P,
        remote: suspend (param: P) -> ApiResult<M>,
        converter: suspend (remoteVo: M) -> R = { it as R }
    ): Resource<P, R> {
        // A throw from the remote call returns an error straight away, so the checks below only
        // ever see a finished ApiResult.
        val apiResult = try {
            remote(param)
        } catch (e: Throwable) {
            return Resource.error(param, error = e)
        }
        // A throw from the converter or from the cast of data is also turned into an error result
        // rather than passed on.
        return try {
            if (apiResult.isSuccess) {
                Resource.success(param, converter(apiResult.data as M))
            } else {
                Resource.error(
                    param,
                    null,
                    error = apiResult.exception,
                    code = apiResult.code,
                    msg = apiResult.message
                )
            }
        } catch (e: Throwable) {
            Resource.error(param, error = e)
        }
    }
}
