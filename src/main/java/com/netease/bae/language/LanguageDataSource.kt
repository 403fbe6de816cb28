/*
 * Fetches the user's language setting from the server through a Retrofit service. The result is
 * published as a Resource keyed by String with a LanguageItem payload, using the coroutine scope
 * passed in. The service is built lazily, so no Retrofit instance is created until languages()
 * first runs.
 */
package com.netease.bae.language

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.meta.LanguageItem
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class LanguageDataSource(scope: CoroutineScope) :
    MediatorDataSource<Resource<String, LanguageItem>>(scope) {

    private val service by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Fall back to the plain Retrofit instance if the wrapped creation fails
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, LanguageService::class.java)
        }.getOrElse {
            retrofit.create(LanguageService::class.java)
        }
    }

    /**
     * Each call wraps service.query() in a request through switchRequest, and results reach
     * whoever observes this data source's mediator.
     */
    fun languages() = switchRequest {
        simpleLiveData("") {
            loadData("") {
                service.query()
            }
        }
    }
}
