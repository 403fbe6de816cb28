package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult

/**
 * Sends the constructor map, not the key. The data source passes the same map as both.
 */
class InitProfileRequest(private val dataSource: MiddleUserLoginDataSource, private val map: Map<String, Any>) :
    suspend (Map<String, Any>) -> ApiResult<Any> {
        override suspend fun invoke(key: Map<String, Any>): ApiResult<Any> {
            return this.dataSource.service.initProfile(this.map)
        }
    }
