package com.netease.bae.profile.setting.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.language.Language
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.meta.LanguageRequest
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.toServer
import unnamed.Resource

class MineLanguageModifyDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<LanguageRequest, Any>>(scope) {
    private val service: LanguageService by lazy {
        // Prefer the quick factory, fall back to the plain Retrofit instance if it fails
        RetrofitFactory.getAppRetrofit().run {
            try {
                RetrofitFactory.getQuickRetrofit().create(this, LanguageService::class.java)
            } catch (t: Throwable) {
                create(LanguageService::class.java)
            }
        }
    }

    /**
     * Sends a language change; the returned LiveData carries the original request alongside the
     * result.
     */
    fun modifyLanguage(languageRequest: LanguageRequest): LiveData<Resource<LanguageRequest, Any>> {
        return switchRequest {
            simpleLiveData(languageRequest) {
                loadData(languageRequest) {
                    // Only the outgoing field is converted via toServer and
                    // Language.map; languageRequest keeps the value the caller gave.
                    service.modify(Language.map.toServer(languageRequest.language))
                }
            }
        }
    }
}
