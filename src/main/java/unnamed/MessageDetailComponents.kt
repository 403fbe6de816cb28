/*
 * Holds the nineteen pieces of a message detail screen in one object: plugins, holders,
 * presenters, controllers and managers covering the header, gift wall, input, gift queues, audio
 * recording, reply guides, uncover masks and the cottage pendant. Each is a private read-only
 * constructor property, set once and never replaced.
 */
package unnamed

import com.netease.bae.message.impl.detail.cottage.CpCottagePendantView
import com.netease.bae.message.impl.detail.female.FemaleDetailPresenter
import com.netease.bae.message.impl.detail.floatingscreen.GiftFloatingController
import com.netease.bae.message.impl.detail.holder.GiftWallHolder
import com.netease.bae.message.impl.detail.holder.GiftWallIntroPlugin
import com.netease.bae.message.impl.detail.holder.LivingPartyHolder
import com.netease.bae.message.impl.detail.holder.MessageDetailPlugin
import com.netease.bae.message.impl.detail.holder.SingleChatHolder
import com.netease.bae.message.impl.detail.mask.FingerGuessMaskPlugin
import com.netease.bae.message.impl.detail.mask.UncoverMaskPlugin
import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager
import com.netease.bae.message.impl.gift.queue.init.GiftFlyCanvasController
import com.netease.bae.message.impl.input.AudioGuidePlugin
import com.netease.bae.message.impl.input.InputStrategy
import com.netease.bae.message.impl.input.MaleUserRewardsFinishPresenter
import com.netease.bae.message.impl.input.RecallReplyGuidePlugin

/**
 * No parameter has a default or a nullable type, so every caller must pass all nineteen non-null
 * objects in order. Some names differ from their types: background holds a ProfileAvatarPlugin,
 * and the three mask-uncover properties hold an UncoverGuidePlugin, an UncoverMaskPlugin and a
 * FingerGuessMaskPlugin.
 */
class MessageDetailComponents(
        private val header: MessageDetailPlugin,
        private val giftWall: GiftWallHolder,
        private val intro: GiftWallIntroPlugin,
        private val background: ProfileAvatarPlugin,
        private val femaleGuide: FemaleDetailPresenter,
        private val singleChat: SingleChatHolder,
        private val userInLiving: LivingPartyHolder,
        private val floatingScreen: GiftFloatingController,
        private val input: InputStrategy,
        private val dynamicQueue: GiftDynamicQueueManager,
        private val giftInitQueue: GiftFlyCanvasController,
        private val audioRecord: AudioRecordBinder,
        private val maleReplyFinish: MaleUserRewardsFinishPresenter,
        private val onceReplyGuide: RecallReplyGuidePlugin,
        private val maskUncoverGuidePlugin : UncoverGuidePlugin,
        private val maskUncoverEntryPlugin: UncoverMaskPlugin,
        private val maskUncoverFingerGuessPlugin: FingerGuessMaskPlugin,
        private val cpCottagePendantPlugin: CpCottagePendantView,
        private val maskAudioInputGuide: AudioGuidePlugin
)
