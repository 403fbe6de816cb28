/*
 * Exposes the missed-call red point result as observable Resource values. fetchMissCall passes
 * switchRequest a live data source whose loader calls MissCallApi.redPoint, and observers of this
 * repo receive what it loads. The API is created lazily, once per repo instance.
 */
package com.netease.bae.message.impl.session.calling

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.session.meta.MissedCallResponse
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class MissCallRepo(scope: CoroutineContextHolder): MediatorDataSource<Resource<String, MissedCallResponse>>(scope) {

    private val apiHolder: MissCallApi by lazy(MissCallApiInitializer)

    fun fetchMissCall() {
        switchRequest {
            simpleLiveData("") {
                loadData("") {
                    getApi().redPoint()
                }
            }
        }
    }

    private fun getApi(): MissCallApi {
        return apiHolder
    }

    private object MissCallApiInitializer : () -> MissCallApi {
        override fun invoke(): MissCallApi {
            val originService = RetrofitFactory.getAppRetrofit()
            // This uses the same fallback as the call list API: the quick Retrofit first, then the
            // app Retrofit if creating it there throws.
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(originService, MissCallApi::class.java)
            }.getOrElse { originService.create(MissCallApi::class.java) }
        }
    }
}
