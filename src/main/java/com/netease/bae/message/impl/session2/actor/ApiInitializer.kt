/*
 * Lazily builds the RecallUserApi client: it first tries the quick Retrofit factory on top of the
 * app Retrofit, and falls back to plain app Retrofit creation if that throws.
 */
package com.netease.bae.message.impl.session2.actor

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.session.api.RecallUserApi

internal object ApiInitializer: Function0<RecallUserApi> {

    override fun invoke(): RecallUserApi {
        val retrofit = RetrofitFactory.getAppRetrofit()
        return try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, RecallUserApi::class.java)
        } catch (t: Throwable) {
            retrofit.create(RecallUserApi::class.java)
        }

    }
}
