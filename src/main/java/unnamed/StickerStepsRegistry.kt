/*
 * Configures a sticker step by adding four sub-steps to steps in a fixed order, with the random
 * stick step second.
 */
package unnamed

import com.netease.cloudmusic.live.demo.sticker.manager.StickerStep
import com.netease.cloudmusic.live.demo.sticker.manager.steps.RandomStickStep

/**
 * 配置贴纸步骤
 */
class StickerStepsRegistry : StickerStep() {
    override fun prepare() {
        steps.add(EmoticonSendHandler1())
        steps.add(RandomStickStep())
        steps.add(EmoticonSendHandler3())
        steps.add(EmoticonSendHandler2())
    }
}
