/*
 * Send step that runs only once a send has succeeded: it tells the sticker view model about the
 * local send, then reports success with the scene.
 */
package unnamed

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel

class EmoticonSendHandler3 : SendStep {

    override fun execute(send: EmoticonSend, callback: BoolStringCallback, vm: StickerViewModel, scene: String) {
        vm.onLocalSend()
        callback.onResult(true, scene)
    }

    override fun canRun(send: EmoticonSend): Boolean {
        return send.sendSuccess
    }
}
