package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.gift.slot.RoomGiftSlotQueue

/**
 * Module of the room's gift slots: each slot view goes into binding.slotsContainer.
 */
class GiftSlotModule {

    fun create(host: Fragment, binding: LiveInfoLayoutBinding): RoomGiftSlotQueue {
        return RoomGiftSlotQueue(host, SlotContainerBinder(binding.slotsContainer))
    }
}
