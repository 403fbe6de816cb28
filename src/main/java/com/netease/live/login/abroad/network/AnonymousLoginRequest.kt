/*
 * Turns the service's anonymousLogin call into a suspend function of a String key, so
 * MiddleUserLoginDataSource.anonymousLogin can hand it to loadData.
 */
package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.MiddleLoginUser

/**
 * Ignores the load key because anonymousLogin takes no arguments.
 */
class AnonymousLoginRequest(private val dataSource: MiddleUserLoginDataSource) :
    suspend (String) -> ApiResult<MiddleLoginUser> {
    override suspend fun invoke(key: String): ApiResult<MiddleLoginUser> {
        return this.dataSource.service.anonymousLogin()
    }
}
