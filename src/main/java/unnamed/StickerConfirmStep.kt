package unnamed

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel

/**
 * Eject step: the finger that pressed the sticker must still be down; then the eject is ready to
 * be dragged out of the panel.
 */
class StickerConfirmStep : SendStep {

    override fun canRun(send: EmoticonSend): Boolean {
        return true
    }

    override fun execute(send: EmoticonSend, callback: BoolStringCallback, vm: StickerViewModel, scene: String) {
        if (vm.isDragging()) {
            vm.readyToEject()
            callback.onResult(true, scene)
        } else {
            callback.onResult(false, scene)
        }
    }
}
