/*
 * Fetches the current user's config-language setting and exposes it as LiveData through
 * MediatorDataSource. queryLanguage reads the session user id and uses it only as the Resource's
 * request key. It then calls the parameterless query endpoint, so the id is never sent to the
 * server.
 */
package com.netease.bae.profile.setting.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.meta.LanguageItem
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class MineLanguageQueryDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<String, LanguageItem>>(scope) {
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

    fun queryLanguage(): LiveData<Resource<String, LanguageItem>> {
        // The id is read on every call, so a call made after a session change keys its result with
        // the new user.
        val userId = Session.instance.userId
        return switchRequest {
            simpleLiveData(userId) {
                loadData(userId) {
                    service.query()
                }
            }
        }
    }
}
