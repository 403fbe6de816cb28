package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.MiddleLoginType

/**
 * Same arguments as BindSnsRequest but calls snsUnBind. The load key is not used.
 */
class UnbindSnsRequest(private val dataSource: MiddleUserLoginDataSource, private val tokenJsonStr: String, private val token: String, private val loginType: MiddleLoginType) :
    suspend (String) -> ApiResult<Any> {
        override suspend fun invoke(key: String): ApiResult<Any> {
            return this.dataSource.service.snsUnBind(tokenJsonStr, token, this.loginType.type);
        }
    }
