/*
 * Exposes a backpack data source to callers. requestPanel returns its LiveData for a panel
 * request, and observePanel attaches an observer to it.
 */
package com.netease.heatup.gift.impl.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.play.gift.meta.PackInfoJson
import com.netease.play.gift.meta.PanelRequest
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.BaseRepository

class GiftPanelViewModel(scope: CoroutineContextHolder) : BaseRepository(scope) {

    /**
     * Created lazily on first use, so both methods reach the same source instance.
     */
    private val dataSource by lazy {
        BackpackDataSource(scope)
    }

    fun requestPanel(request: PanelRequest): LiveData<Resource<PanelRequest, List<PackInfoJson>>> {
        return dataSource.backpackList(request)
    }

    fun observePanel(observer: Observer<Resource<PanelRequest, List<PackInfoJson>>>) {
        dataSource.observeForever2(observer)
    }
}
