package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.InitBindPhoneMeta

/**
 * Uses the constructor ursToken, not the key. The data source passes the same token as both.
 */
class InitedBindPhoneRequest(private val dataSource: MiddleUserLoginDataSource, private val ursToken: String) :
    suspend (String) -> ApiResult<InitBindPhoneMeta> {
    override suspend fun invoke(key: String): ApiResult<InitBindPhoneMeta> {
        return this.dataSource.service.phoneInitBind(this.ursToken)
    }
}
