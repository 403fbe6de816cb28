package unnamed

import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.heatup.gift.impl.page.PanelViewModel
import com.netease.play.gift.meta.PackItem

class GiftPackPanel(
    host: CommonDialogFragment,
    panelInfo: ObservableViewState3,
    vm: PanelViewModel
) : BasePackItemPresenter(host, panelInfo, vm) {

    /**
     * The item is ignored: with nothing selected the batch count resets to 0 and sending is off.
     */
    override fun renderItem(item: PackItem?) {
        getUiMeta().getCounter().set(0)
        getUiMeta().show(getContext())
    }
}
