/*
 * Holds the pendant data source and records in preferences which target users have unlocked their
 * pendant. Each request builds the API and posts the request map. Every result with unlock true
 * marks that user as unlocked, in a store named per logged-in user.
 */
package com.netease.bae.message.impl.detail.cottage

import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import unnamed.BaseViewModel
import unnamed.PreferenceProvider
import unnamed.ResultObserver2

class CpCottageViewModel : BaseViewModel() {

    companion object {
    }


    /**
     * Appending the session user id gives each account its own store of unlock flags. The name is
     * read once, when the view model is created.
     */
    private val storeName = "com.netease.bae.message.impl.detail.cottage" + Session.instance.userId

    private val dataSource by DataSourceFactory.lazyDataSource(viewModelScope) { it: CpPendentInfoRequestMeta ->
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        //优先使用服务创建器，失败时回退到 Retrofit 直接创建
        val api = runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, CottageApi::class.java)
        }.getOrElse { appRetrofit.create(CottageApi::class.java) }
        api.cpPendentInfoGet(it.toMap())
    }

    val unlockStateSource: DataSourceResult<CpPendentInfoRequestMeta, CpPendentInfoResultMeta>
        get() = dataSource

    init {
        // observeForever takes no lifecycle owner, so this observer keeps receiving results
        // whatever state any screen is in.
        unlockStateSource.liveData.observeForever(object : ResultObserver2<CpPendentInfoRequestMeta, CpPendentInfoResultMeta>() {

            override fun onData(key: CpPendentInfoRequestMeta, value: CpPendentInfoResultMeta) {
                super.onData(key, value)
                if (value.unlock == true) {
                    //解锁
                    setUnlocked(key.targetUserId)
                }
            }
        })
    }

    fun isUnlocked(targetUserId: String): Boolean {
        // Returns false for users never marked. The key joins a fixed prefix with the raw target
        // id.
        return PreferenceProvider.instance.getValue("cottage_state_is_unlock_$targetUserId", false, storeName)
    }

    fun setUnlocked(targetUserId: String) {
        PreferenceProvider.instance.putValue("cottage_state_is_unlock_$targetUserId", true, storeName)
    }

}
