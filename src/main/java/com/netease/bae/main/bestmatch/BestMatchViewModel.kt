package com.netease.bae.main.bestmatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.GiftSendEnvelope

class BestMatchViewModel : ViewModel() {

    private val source by DataSourceFactory.bytes(viewModelScope) { _ ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        // 优先使用缓存的接口实例，失败时直接由retrofit创建
        val api = runCatching {
            RetrofitFactory.getServiceCreator().create(retrofit, BestMathApi::class.java)
        }.getOrElse {
            retrofit.create(BestMathApi::class.java)
        }
        api.bestMatch()
    }

    /**
     * 获取最佳匹配用户信息
     */
    fun getBestMatchData(): LiveData<GiftSendEnvelope<Any, BestMatchMeta>> {
        // The loader ignores its key argument.
        return source.load("")
    }

}
