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
     * The item is ignored; selection always resets to index 0 before the refresh.
     */
    override fun renderItem(item: PackItem?) {
        uiMeta.selectedIndex.set(0)
        uiMeta.refresh(context)
    }
}
