/*
 * Holds a lazily built promotion query source. requestPromote loads a scene key, and each result
 * is passed to DeeplinkRouteAction for navigation. The first load is also what builds the api
 * through DeeplinkApiProvider.
 */
package com.netease.cloudmusic.live.demo.deeplink.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder

class DeeplinkViewModel : ViewModel() {

    /** 延迟绑定 api，仅在首次被 source 请求时触发 */
    private val api: DeeplinkQueryApi by lazy(DeeplinkApiProvider)
    /**
     * The loader passes the key unchanged to gamePromoteQuery, and this first access to api is
     * what builds it.
     */
    private val source by DataSourceFactory.lazyDataSource(viewModelScope) { key: String -> api.gamePromoteQuery(key) }

    /**
     * Each call adds a new forever observer to the LiveData that load returns.
     */
    fun requestPromote(gameSceneKey: String) {
        source.load(gameSceneKey).observeForeverDefault(true, false) { key, data ->
            DeeplinkRouteAction(key, data)
        }
    }

    companion object {
        fun create(): DeeplinkViewModel = ViewModelProvider(ViewModelStoreHolder(0)).get(DeeplinkViewModel::class.java)
    }
}
