/*
 * Fills the inherited step list with four steps, in the order they are added here.
 */
package unnamed

import com.netease.cloudmusic.live.demo.sticker.manager.StickerStep
import com.netease.cloudmusic.live.demo.sticker.manager.steps.ConfirmSendStep

class StickerStepRegistry : StickerStep() {

    override fun prepare() {
        steps.add(EmoticonSendHandler1())
        steps.add(ConfirmSendStep())
        steps.add(EmoticonSendHandler3())
        steps.add(EmoticonSendHandler2())
    }
}
