/*
 * Groups the live room's plugins, presenters, controllers and views into one object by taking each
 * as a private constructor property. Every parameter is non-null, so all collaborators must exist
 * before the bundle is built. The class declares no members of its own.
 */
package unnamed

import com.netease.cloudmusic.live.demo.FixedNotice.FixedNoticePlugin
import com.netease.cloudmusic.live.demo.antispam.AntiSpamPresenter
import com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftGuidePlugin
import com.netease.cloudmusic.live.demo.chat.ChatHolder
import com.netease.cloudmusic.live.demo.enter.EnterRoomMsgHandler
import com.netease.cloudmusic.live.demo.family.holder.FamilyNotifyBinder
import com.netease.cloudmusic.live.demo.gift.dynamic.GiftAnimController
import com.netease.cloudmusic.live.demo.gift.init.GiftInitQueue
import com.netease.cloudmusic.live.demo.gift.reward.RewardSlotController
import com.netease.cloudmusic.live.demo.gift.slot.RoomGiftSlotQueue
import com.netease.cloudmusic.live.demo.mic.MicStrategyAdapter
import com.netease.cloudmusic.live.demo.mic.pk.PkInfoPlugin
import com.netease.cloudmusic.live.demo.mic.pk.PkStartView
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightAnimPlugin
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightRewardAnimPlugin
import com.netease.cloudmusic.live.demo.mic.pk.helper.PkHelperBubblePlugin
import com.netease.cloudmusic.live.demo.notice.NoticeMessageQueue
import com.netease.cloudmusic.live.demo.player.PlaybackLogger
import com.netease.cloudmusic.live.demo.player.texture.PlayerFragmentController
import com.netease.cloudmusic.live.demo.rtcstatus.RtcStatusAdapter
import com.netease.cloudmusic.live.demo.room.invite.ManageInviteHelper
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantPlugin
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineListPlugin
import com.netease.cloudmusic.live.demo.room.pendant.PendantEntryPlugin
import com.netease.cloudmusic.live.demo.room.pendant.PendantPanelBinder
import com.netease.cloudmusic.live.demo.room.pets.PetsPendentHolder
import com.netease.cloudmusic.live.demo.sticker.StickerPresenter

/**
 * Arguments are positional, and gameCenterWeb and pkCenterWeb share the type CenterWebPresenter,
 * so swapping those two still compiles; passing them as named arguments keeps each presenter in
 * its slot.
 */
class RoomPluginBundle constructor(
    private val chatHolder: ChatHolder,
    private val dynamicGift: GiftAnimController,
    private val giftSlot: RoomGiftSlotQueue,
    private val rewardSlot: RewardSlotController,
    private val player: PlayerFragmentController,
    private val header: HeaderView,
    private val notice: NoticeMessageQueue,
    private val bottom: BottomBarView,
    private val loading: LoadingPlugin2,
    private val enter: EnterRoomMsgHandler,
    private val logger: PlaybackLogger,
    private val mic: MicStrategyAdapter,
    private val invite: ManageInviteHelper,
    private val onlineList: OnlineListPlugin,
    private val gameCenterWeb: CenterWebPresenter,
    private val pkCenterWeb: CenterWebPresenter,
    private val pkInfoPlugin: PkInfoPlugin,
    private val init: GiftInitQueue,
    private val mutablePendant: MutablePendantPlugin,
    private val pendant2Entry: PendantPanelBinder,
    private val petsEntry: PetsPendentHolder,
    private val chatBottom: AntiSpamPresenter,
    private val rtcStatus: RtcStatusAdapter,
    private val giftGuide: JoinMicGiftGuidePlugin,
    private val pendantEntry: PendantEntryPlugin,
    private val stickerEjectHolder: StickerPresenter,
    private val fixedNotice: FixedNoticePlugin,
    private val familyNoticeInRoom: FamilyNotifyBinder,
    private val hatkingDynamic: LiveMicPositionPlugin,
    private val pkStartPlugin: PkStartView,
    private val pkFightAnimPlugin: PkFightAnimPlugin,
    private val pkRewardAnimPlugin: PkFightRewardAnimPlugin,
    private val pkHelperBubblePlugin: PkHelperBubblePlugin,
) {

}
