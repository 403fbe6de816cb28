/*
 * A send step for emoticons: it lets the send go on only for items whose type is not 1 and whose
 * cost is non-zero, and otherwise shows a toast and reports failure.
 */
package unnamed

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import com.netease.cloudmusic.utils.ToastHelper

class EmoticonSendHandler : SendStep {

    /**
     * This step applies to every emoticon send.
     */
    override fun canRun(send: EmoticonSend): Boolean {
        return true
    }

    override fun execute(
        send: EmoticonSend,
        callback: BoolStringCallback,
        vm: StickerViewModel,
        scene: String,
    ) {
        // Both conditions must hold. For example, type 2 with cost 5 passes, while type 1, or any
        // type with cost 0, is rejected.
        if (send.emoticonItem.type != 1 && send.emoticonItem.cost != 0) {
            callback.onResult(true, scene)
        } else {
            ToastHelper.showToast(StringResourceIds5.chatRoom_noPinballTips)
            callback.onResult(false, scene)
        }
    }
}
