/*
 * Registers the sticker steps in this order: emoticon send, load, apply, confirm, direct send; on
 * any step failure the view model's processing flag is cleared.
 */
package unnamed

import com.netease.cloudmusic.live.demo.sticker.manager.StickerStep
import com.netease.cloudmusic.live.demo.sticker.manager.steps.DirectSendStep

/**
 * desc: 贴纸相关的步骤管理
 **/
class StickerStepsManager : StickerStep() {
    override fun prepare() {
        steps.add(EmoticonSendHandler())
        steps.add(StickerLoadStep())
        steps.add(StickerApplyStep())
        steps.add(StickerConfirmStep())
        steps.add(DirectSendStep())
    }

    override fun onStepFailed() {
        viewModel?.setProcessing(false)
    }
}
