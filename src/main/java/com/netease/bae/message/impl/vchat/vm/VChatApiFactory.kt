/*
 * Builds the VChatApi service through the quick Retrofit wrapped around the app Retrofit, falling
 * back to the app Retrofit alone if that throws.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import unnamed.ValueProvider

object VChatApiFactory : ValueProvider<VChatApi> {
    override fun invoke(): VChatApi {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        return kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, VChatApi::class.java)
        }.getOrElse {
            appRetrofit.create(VChatApi::class.java)
        }
    }
}
