/*
 * Turns the service's snsBindList call into a suspend function of a String key, so
 * MiddleUserLoginDataSource.bindInfo can load the AccountBindInfo list through loadData.
 */
package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.AccountBindInfo

/**
 * Ignores the load key because snsBindList takes no arguments.
 */
class BindInfoRequest(private val dataSource: MiddleUserLoginDataSource) :
    suspend (String) -> ApiResult<List<AccountBindInfo>> {
    override suspend fun invoke(key: String): ApiResult<List<AccountBindInfo>> {
        return this.dataSource.service.snsBindList()
    }
}
