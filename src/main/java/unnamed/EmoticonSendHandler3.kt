package unnamed

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel

class EmoticonSendHandler3 : EmoticonSendHandler {

    /**
     * Only updates local state through the view model and then always reports success with the
     * scene.
     */
    override fun onSend(send: EmoticonSend, callback: BoolStringCallback, vm: StickerViewModel, scene: String) {
        vm.onLocalSend()
        callback.onResult(true, scene)
    }

    override fun isSent(send: EmoticonSend): Boolean {
        return send.sendSuccess
    }
}
