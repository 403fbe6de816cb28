/*
 * Gives the API as a lazy initializer. It builds the API through the quick Retrofit factory and
 * falls back to the app Retrofit if that throws.
 */
package com.netease.bae.message.impl.userdetail.vm

import com.netease.appservice.network.retrofit.RetrofitFactory

object UserOperateTeamApiHolder : () -> UserOperateTeamApi {
    override fun invoke(): UserOperateTeamApi = RetrofitFactory.getAppRetrofit().run {
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(this, UserOperateTeamApi::class.java)
        }. getOrElse {
            create(UserOperateTeamApi::class.java)
        }
    }
}
