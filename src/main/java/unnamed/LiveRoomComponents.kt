/*
 * Holds fifteen room collaborators, given once through the constructor and kept as private
 * read-only references. The class adds no behaviour of its own.
 */
package unnamed

import com.netease.cloudmusic.live.demo.antispam.AntiSpamPresenter
import com.netease.cloudmusic.live.demo.chat.ChatHolder
import com.netease.cloudmusic.live.demo.gift.dynamic.GiftAnimController
import com.netease.cloudmusic.live.demo.gift.init.GiftInitQueue
import com.netease.cloudmusic.live.demo.gift.slot.RoomGiftSlotQueue
import com.netease.cloudmusic.live.demo.mic.MicStrategyAdapter
import com.netease.cloudmusic.live.demo.player.PlaybackLogger
import com.netease.cloudmusic.live.demo.player.texture.PlayerFragmentController
import com.netease.cloudmusic.live.demo.room.pendant.PendantEntryPlugin
import com.netease.cloudmusic.live.demo.room.pendant.PendantPanelBinder
import com.netease.cloudmusic.live.demo.rtcstatus.RtcStatusAdapter
import com.netease.cloudmusic.live.demo.sticker.StickerPresenter

/**
 * None of the parameters is nullable or has a default, so all fifteen must be supplied, and the
 * references cannot be reassigned after construction.
 */
class LiveRoomComponents(
    private val chat: ChatHolder,
    private val dynamic: GiftAnimController,
    private val slot: RoomGiftSlotQueue,
    private val player: PlayerFragmentController,
    private val header: HeaderView,
    private val bottom: BottomBarView,
    private val loading: LoadingPlugin2,
    private val logger: PlaybackLogger,
    private val mic: MicStrategyAdapter,
    private val pendant2Entry: PendantPanelBinder,
    private val chatBottom: AntiSpamPresenter,
    private val init: GiftInitQueue,
    private val rtcStatus: RtcStatusAdapter,
    private val pendantEntry: PendantEntryPlugin,
    private val stickerEjectHolder: StickerPresenter
) {

}
