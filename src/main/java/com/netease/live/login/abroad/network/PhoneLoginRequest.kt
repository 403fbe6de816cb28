/*
 * Turns phoneLogin into a suspend String-key function that fixes the type to MiddleLoginType.Phone
 * and the second argument to "{}", and sends only the constructor's ursToken.
 */
package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser

class PhoneLoginRequest(private val dataSource: MiddleUserLoginDataSource, private val ursToken: String) :
    suspend (String) -> ApiResult<MiddleLoginUser> {
        override suspend fun invoke(key: String): ApiResult<MiddleLoginUser> {
            return this.dataSource.service.phoneLogin(MiddleLoginType.Phone.type, "{}", this.ursToken)
        }
    }
