/*
 * A SendStep that runs only while the send is not marked successful. It reports true with the
 * given scene and never uses the view model.
 */
package unnamed

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel

class EmoticonSendHandler2 : SendStep {
    override fun canRun(send: EmoticonSend): Boolean {
        return !send.sendSuccess
    }

    override fun execute(send: EmoticonSend, callback: BoolStringCallback, vm: StickerViewModel, scene: String) {
        callback.onResult(true, scene)
    }
}
