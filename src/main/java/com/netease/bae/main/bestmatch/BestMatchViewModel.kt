/*
 * Wraps the best-match request in a data source bound to viewModelScope. getBestMatchData loads it
 * with an empty-string argument, which the loader ignores, and returns LiveData of the Resource.
 */
package com.netease.bae.main.bestmatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.Resource

class BestMatchViewModel : ViewModel() {

    private val source by DataSourceFactory.create(viewModelScope) { _: Any ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        // 优先使用缓存的接口实例，失败时直接由retrofit创建
        val api = runCatching {
            with(RetrofitFactory) { retrofit.createService(BestMathApi::class.java) }
        }.getOrElse {
            retrofit.create(BestMathApi::class.java)
        }
        api.bestMatch()
    }

    /**
     * 获取最佳匹配用户信息
     */
    fun getBestMatchData(): LiveData<Resource<Any, BestMatchMeta>> {
        return source.load("")
    }

}
