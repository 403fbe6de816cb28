/*
 * Turns the service's phoneBind call into a suspend String-key function that sends the
 * constructor's tokenJsonStr and token and never reads the key.
 */
package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.MiddleLoginUser

class BindPhoneRequest(private val dataSource: MiddleUserLoginDataSource, private val tokenJsonStr: String, private val token: String) :
    suspend (String) -> ApiResult<MiddleLoginUser> {
        override suspend fun invoke(key: String): ApiResult<MiddleLoginUser> {
            return this.dataSource.service.phoneBind(tokenJsonStr, token)
        }
    }
