/*
 * Bundles twenty-one ready-made parts of a chat detail screen into one object built through its
 * constructor. The parts include header and gift wall holders, floating panels, the input
 * strategy, gift animation queues, guide and mask plugins, and pendants. Each part is kept as a
 * private read-only property. The class has no body, so nothing here wires the parts together,
 * orders their calls or reads them back.
 */
package unnamed

import com.netease.bae.message.impl.detail.cottage.CpCottagePendantView
import com.netease.bae.message.impl.detail.floating.FloatingPanelController
import com.netease.bae.message.impl.detail.floatingscreen.GiftFloatingController
import com.netease.bae.message.impl.detail.female.FemaleDetailPresenter
import com.netease.bae.message.impl.detail.holder.GiftWallHolder
import com.netease.bae.message.impl.detail.holder.GiftWallIntroPlugin
import com.netease.bae.message.impl.detail.holder.LivingPartyHolder
import com.netease.bae.message.impl.detail.holder.MessageDetailPlugin
import com.netease.bae.message.impl.detail.holder.SingleChatHolder
import com.netease.bae.message.impl.detail.mask.FingerGuessMaskPlugin
import com.netease.bae.message.impl.detail.mask.UncoverMaskPlugin
import com.netease.bae.message.impl.detail.privacyroom.PrivacyRoomPendantController
import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager
import com.netease.bae.message.impl.gift.queue.init.GiftFlyCanvasController
import com.netease.bae.message.impl.input.AudioGuidePlugin
import com.netease.bae.message.impl.input.InputStrategy
import com.netease.bae.message.impl.input.MaleUserRewardsFinishPresenter
import com.netease.bae.message.impl.input.RecallReplyGuidePlugin

/**
 * Because every property is private and there are no members, outside code cannot reach any part
 * through this object. The constructor call is the only place the parts are supplied, so adding a
 * part means adding a parameter and updating every caller.
 */
class ChatDetailComponents(
    private val header: MessageDetailPlugin,
    private val giftWall: GiftWallHolder,
    private val intro: GiftWallIntroPlugin,
    private val background: ProfileAvatarPlugin,
    private val floating: FloatingPanelController,
    private val femaleGuide: FemaleDetailPresenter,
    private val singleChat: SingleChatHolder,
    private val userInLiving: LivingPartyHolder,
    private val floatingScreen: GiftFloatingController,
    private val input: InputStrategy,
    //打赏队列动效
    private val dynamicQueue: GiftDynamicQueueManager,
    private val giftInitQueue: GiftFlyCanvasController,
    private val audioRecord: AudioRecordBinder,
    private val maleReplyFinish: MaleUserRewardsFinishPresenter,
    private val onceReplyGuide: RecallReplyGuidePlugin,
    private val maskUncoverGuidePlugin: UncoverGuidePlugin,
    private val maskUncoverEntryPlugin: UncoverMaskPlugin,
    private val maskUncoverFingerGuessPlugin: FingerGuessMaskPlugin,
    private val cpCottagePendantPlugin: CpCottagePendantView,
    private val maskAudioInputGuide: AudioGuidePlugin,
    private val privacyRoomPendant: PrivacyRoomPendantController
)
