/*
 * Turns snsBindPhoneAndLogin into a suspend String-key function that sends only the constructor's
 * token and leaves the key it receives unread.
 */
package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.MiddleLoginUser

class SnsBindPhoneAndLoginRequest(private val dataSource: MiddleUserLoginDataSource, private val token: String) :
    suspend (String) -> ApiResult<MiddleLoginUser> {
        override suspend fun invoke(key: String): ApiResult<MiddleLoginUser> {
            return this.dataSource.service.snsBindPhoneAndLogin(this.token)
        }
    }
