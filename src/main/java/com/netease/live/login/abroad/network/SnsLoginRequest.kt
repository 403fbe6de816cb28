package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser

class SnsLoginRequest(
    private val dataSource: MiddleUserLoginDataSource,
    private val loginType: MiddleLoginType,
    private val ursToken: String,
    private val flag: Boolean
) : suspend (String) -> ApiResult<MiddleLoginUser> {
        override suspend fun invoke(key: String): ApiResult<MiddleLoginUser> {
            // Sends loginType's type code, a fixed "{}" second argument, the token and flag. The key is
            // never read.
            return this.dataSource.service.snsLogin(this.loginType.type, "{}", this.ursToken, this.flag)
        }
    }
