/*
 * Builds a RewardSlotController for a fragment, backed by an adapter whose slot views go into the
 * binding's slotsContainer. Each create call makes a new adapter and controller.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.gift.reward.RewardSlotController

class RewardPanelFactory {

    /**
     * 创建 [RewardSlotController]，栏位 View 放在 binding.slotsContainer 中
     */
    fun create(host: Fragment, binding: LiveInfoLayoutBinding): RewardSlotController {
        val adapter = RewardSlotAdapter(binding.slotsContainer)
        return RewardSlotController(host, adapter)
    }

}
