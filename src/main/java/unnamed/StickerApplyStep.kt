package unnamed

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel

/**
 * Eject step: the eject can only be shot from a seat, so a user who is not seated fails here.
 */
class StickerApplyStep : SendStep {

    override fun canRun(send: EmoticonSend): Boolean {
        return true
    }

    override fun execute(send: EmoticonSend, callback: BoolStringCallback, vm: StickerViewModel, scene: String) {
        callback.onResult(vm.getCirclePosition() != null, scene)
    }
}
