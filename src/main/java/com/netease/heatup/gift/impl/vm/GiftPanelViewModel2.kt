/*
 * Serves gift panel data to the UI as a GiftViewModel by delegating to two lazily created helpers
 * that are both bound to viewModelScope. GiftPanelRepo handles panel results, and
 * GiftPanelViewModel handles the lists of pack info.
 */
package com.netease.heatup.gift.impl.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.play.gift.meta.PackInfoJson
import com.netease.play.gift.meta.PanelRequest
import com.netease.play.gift.meta.PanelResult
import unnamed.BaseViewModel
import unnamed.GiftViewModel
import unnamed.Resource

class GiftPanelViewModel2 : BaseViewModel(), GiftViewModel {
    private val panelRepo by lazy { GiftPanelRepo(viewModelScope) }

    /**
     * Both requestPanelInfo and observePanelInfo go through this helper rather than panelRepo.
     */
    private val panelInfoRepo by lazy { GiftPanelViewModel(viewModelScope) }

    override fun requestPanelInfo(request: PanelRequest): LiveData<Resource<PanelRequest, List<PackInfoJson>>> {
        return panelInfoRepo.requestPanel(request)
    }

    override fun observePanelResult(observer: Observer<Resource<PanelRequest, PanelResult>>) {
        // Null values from the repo are dropped here, so the observer receives only non-null
        // resources.
        panelRepo.observe { it?.let(observer::onChanged) }
    }

    override fun loadPanel(request: PanelRequest): LiveData<Resource<PanelRequest, PanelResult>> {
        return panelRepo.loadPanel(request)
    }

    override fun observePanelInfo(observer: Observer<Resource<PanelRequest, List<PackInfoJson>>>) {
        panelInfoRepo.observePanel(observer)
    }
}
