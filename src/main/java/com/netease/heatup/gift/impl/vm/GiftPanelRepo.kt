/*
 * Loads gift panel data. loadPanel passes the request to simpleLiveData, which calls the lazily
 * created GiftResourceDataSource, and hands the resulting LiveData to switchSource from
 * SourceSwitcher.
 */
package com.netease.heatup.gift.impl.vm

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.common.framework2.repo.SourceSwitcher
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.play.gift.meta.PanelRequest
import com.netease.play.gift.meta.PanelResult
import unnamed.CoroutineContextHolder
import unnamed.Resource

class GiftPanelRepo(scope: CoroutineContextHolder) : SourceSwitcher<Resource<PanelRequest, PanelResult>>(scope) {
    private val panelSource by lazy { GiftResourceDataSource(scope) }

    @Suppress("UNCHECKED_CAST")
    fun loadPanel(request: PanelRequest): LiveData<Resource<PanelRequest, PanelResult>> {
        return switchSource {
            // The inner cast widens the element type to nullable so it fits switchSource, and the
            // outer cast narrows it back again; both casts are unchecked.
            simpleLiveData(request) { panelSource.loadPanel(it) } as LiveData<Resource<PanelRequest, PanelResult>?>
        } as LiveData<Resource<PanelRequest, PanelResult>>
    }
}
