/*
 * Fetches the user's private-message translation setting from the server as a Resource of
 * TranslateSetting. getSetting starts the request inside switchRequest, and the TranslateApi
 * client is only built on that first request, because the api property is lazy.
 */
package com.netease.bae.message.impl.translate

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.translate.meta.TranslateSetting
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class GetSettingDataSource(scope: CoroutineContextHolder
) : MediatorDataSource<Resource<Int, TranslateSetting>>(scope) {

    // 优先使用 quick retrofit 创建，失败时回退到普通 retrofit
    private val api: TranslateApi by lazy {
        // The app retrofit is fetched first because both the quick path and the fallback build the
        // client from it.
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, TranslateApi::class.java)
        }.getOrElse { retrofit.create(TranslateApi::class.java) }
    }

    fun getSetting() {
        switchRequest {
            simpleLiveData(0) {
                loadData(it) {
                    // No form fields are sent with this request.
                    api.getSetting(emptyMap())
                }
            }
        }
    }
}
