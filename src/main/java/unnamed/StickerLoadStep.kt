package unnamed

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.eject.JBox2DImpl
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel

/**
 * Eject step: marks the eject as being prepared and sets how many stickers one run may shoot, as
 * many as the world keeps at once.
 */
class StickerLoadStep : SendStep {

    override fun canRun(send: EmoticonSend): Boolean {
        return true
    }

    override fun execute(send: EmoticonSend, callback: BoolStringCallback, vm: StickerViewModel, scene: String) {
        vm.setProcessing(true)
        send.ejectMaxCount = JBox2DImpl.maxBodyCount.toLong()
        callback.onResult(true, scene)
    }
}
