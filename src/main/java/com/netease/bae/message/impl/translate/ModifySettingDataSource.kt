/*
 * Sends a new translation mode to the server's update-setting endpoint and exposes the result as a
 * Resource with an untyped body. modifySetting runs inside switchRequest, and the API client is
 * built lazily, the same way as in GetSettingDataSource.
 */
package com.netease.bae.message.impl.translate

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class ModifySettingDataSource(scope: CoroutineContextHolder
) : MediatorDataSource<Resource<Int, Any>>(scope) {

    // 优先使用 quick retrofit 创建，失败时回退到普通 retrofit
    private val api: TranslateApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, TranslateApi::class.java)
        }.getOrElse { retrofit.create(TranslateApi::class.java) }
    }

    fun modifySetting(mode: Int) {
        switchRequest {
            simpleLiveData(mode) {
                loadData(it) {
                    // The mode is sent under the form key "type", and the same value is also
                    // passed to simpleLiveData above.
                    api.modifySetting(mapOf("type" to mode))
                }
            }
        }
    }
}
