package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.play.gift.meta.PackInfoJson
import com.netease.play.gift.meta.PanelRequest
import com.netease.play.gift.meta.PanelResult

/**
 * Loads the gift panel (the gifts on sale, by source) and the backpack (the items the user holds),
 * and hands each result to the observers.
 */
interface GiftViewModel {
    fun loadPanel(request: PanelRequest): LiveData<Resource<PanelRequest, PanelResult>>

    fun observePanelResult(observer: Observer<Resource<PanelRequest, PanelResult>>)

    fun requestPanelInfo(request: PanelRequest): LiveData<Resource<PanelRequest, List<PackInfoJson>>>

    fun observePanelInfo(observer: Observer<Resource<PanelRequest, List<PackInfoJson>>>)
}
