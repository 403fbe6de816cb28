/*
 * Backpack controller that copies propInfo onto each loaded pack item when the pack info is a
 * HeatupPackInfoJson.
 */
package unnamed

import com.netease.heatup.gift.impl.meta.HeatupPackInfoJson
import com.netease.play.gift.controller.BackpackController
import com.netease.play.gift.meta.PackInfoJson
import com.netease.play.gift.meta.PackItem

class HeatupPackController(viewModel: GiftViewModel) : BackpackController(viewModel) {

    override fun onItemLoaded(item: PackItem, info: PackInfoJson) {

        // Any other PackInfoJson type leaves item.extra unchanged, and the base onItemLoaded is
        // not called in either case.
        val info = info as? HeatupPackInfoJson
        if (info != null) {
            item.extra = info.propInfo
        }
    }
}
