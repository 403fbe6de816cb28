package com.netease.cloudmusic.live.demo.room.detail

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.live.demo.language.LanguageApi
import com.netease.cloudmusic.network.retrofit.ApiResult

/** Language source loader. */
internal class LanguageSourceLoader(
    private val languageKey: String
) {
    suspend fun load(): ApiResult<Map<String, String>> {
        // This call sits outside runCatching, so a failure here is not caught.
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to the plain Retrofit instance if the factory fails
        val api = runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, LanguageApi::class.java)
        }.getOrElse { retrofit.create(LanguageApi::class.java) }
        // Only creating the API is guarded; failures from getLanguage reach the caller.
        return api.getLanguage(languageKey)
    }
}
