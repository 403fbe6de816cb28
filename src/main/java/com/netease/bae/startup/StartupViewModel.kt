/*
 * Fetches the startup tab from the server and stores a per-user flag that is true only when the
 * tab is the chat room. liveRoomStartupType reads that flag back later. Until fetch has saved a
 * result for the current user, the read falls back to false and returns 0.
 */
package com.netease.bae.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.utils.sp.put
import unnamed.PreferenceProvider

class StartupViewModel : ViewModel() {

    private val tabSource by DataSourceFactory.lazyDataSource<String, StartupTabMeta>(viewModelScope) {
        val retrofit = RetrofitFactory.getRetrofit()
        // 创建失败时直接由 Retrofit 创建
        val requester: PartyUserApi = runCatching {
            with(RetrofitFactory) { retrofit.createService(PartyUserApi::class.java) }
        }.getOrElse {
            retrofit.create(PartyUserApi::class.java)
        }
        requester.startupTab()
    }

    fun fetch() {
        tabSource.load("")
            .observeForeverDefault(true, false) { _, data ->
                //启动tab为chatRoom时记录为默认进入直播间
                val startupData = data
                val inUserTab = startupData.tabName == "home"
                // Only the tab name "chatRoom" stores true, and "home" or any other name stores
                // false. Each result overwrites an earlier true.
                val isLiveRoom = inUserTab.not() && startupData.tabName == "chatRoom"
                val sp = PreferenceProvider.instance.getSharedPreferences("")
                sp.put(liveRoomKey(), isLiveRoom)
                    .apply()
            }
    }

    fun liveRoomStartupType(): Int {
        val sp = PreferenceProvider.instance.getSharedPreferences("")
        return if (sp.getBoolean(liveRoomKey(), false)) {
            2
        } else {
            0
        }
    }

    private fun liveRoomKey(): String {
        // The key includes the current user id, so each account keeps its own flag.
        return "defaultLiveRoom_${Session.instance.getUserId()}"
    }

    companion object
}
