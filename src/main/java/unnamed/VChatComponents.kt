/*
 * Bundles fourteen VChat parts as private constructor properties: header, info, progress, bottom
 * and input adapters; a view switcher; a prompt queue; message, free tip and gift canvas
 * controllers; a tips switcher; a pick-me plugin; a gift dynamic queue manager; and a right panel.
 */
package unnamed

import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager
import com.netease.bae.message.impl.gift.queue.init.GiftFlyCanvasController
import com.netease.bae.message.impl.vchat.msg.VChatMsgController
import com.netease.bae.message.impl.vchat.ui.bottom.BottomAdapter
import com.netease.bae.message.impl.vchat.ui.free.FreeTipController
import com.netease.bae.message.impl.vchat.ui.header.VChatHeaderAdapter
import com.netease.bae.message.impl.vchat.ui.info.InfoAdapter
import com.netease.bae.message.impl.vchat.ui.input.ChatInputAdapter
import com.netease.bae.message.impl.vchat.ui.progress.ProgressAdapter
import com.netease.bae.message.impl.vchat.ui.rightpanel.RightPanel
import com.netease.bae.message.impl.vchat.ui.tips.PickMePlugin
import com.netease.bae.message.impl.vchat.ui.tips.TipsSwitcher

/**
 * As a plain class, not a data class, it gets no generated equals, copy or component functions.
 */
class VChatComponents(
    private val header: VChatHeaderAdapter,
    private val info: InfoAdapter,
    private val progress: ProgressAdapter,
    private val bottom: BottomAdapter,
    private val camera: VChatViewSwitcher,
    private val prompt: VChatPromptQueue,
    private val input: ChatInputAdapter,
    private val msgHolder: VChatMsgController,
    private val tips: TipsSwitcher,
    private val freeHolder: FreeTipController,
    private val pickMe: PickMePlugin,
    private val dynamic: GiftDynamicQueueManager,
    private val init: GiftFlyCanvasController,
    private val rightPanel: RightPanel
)
