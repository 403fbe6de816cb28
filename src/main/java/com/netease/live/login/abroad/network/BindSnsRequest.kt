/*
 * Turns the service's snsBind call into a suspend String-key function that sends tokenJsonStr,
 * token and loginType's type code; invoke never reads its key.
 */
package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.MiddleLoginType

class BindSnsRequest(private val dataSource: MiddleUserLoginDataSource, private val tokenJsonStr: String, private val token: String, private val loginType: MiddleLoginType) :
    suspend (String) -> ApiResult<Any> {
        override suspend fun invoke(key: String): ApiResult<Any> {
            return this.dataSource.service.snsBind(tokenJsonStr, token, this.loginType.type)
        }
    }
