package unnamed

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel

/**
 * First step of a plain or random sticker: nothing is sent while the panel cools down after the
 * last send.
 */
class EmoticonSendHandler1 : SendStep {

    override fun canRun(send: EmoticonSend): Boolean {
        return true
    }

    override fun execute(send: EmoticonSend, callback: BoolStringCallback, vm: StickerViewModel, scene: String) {
        callback.onResult(vm.getCdingLiveData().value != true, scene)
    }
}
