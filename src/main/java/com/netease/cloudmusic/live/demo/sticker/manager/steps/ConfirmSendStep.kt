/*
 * Sends the emoticon through the view model and stores the send outcome on the EmoticonSend.
 */
package com.netease.cloudmusic.live.demo.sticker.manager.steps

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import unnamed.BoolStringCallback
import unnamed.SendStep

class ConfirmSendStep : SendStep {
    override fun canRun(send: EmoticonSend): Boolean {
        return true
    }

    override fun execute(
        send: EmoticonSend,
        callback: BoolStringCallback,
        vm: StickerViewModel,
        scene: String
    ) {
        vm.sendWithResult(send, scene) {
            send.sendSuccess = it
            // Reports true even when the send failed, so onStepFailed is not triggered and the
            // chain continues.
            callback.onResult(true, scene)
        }
    }

}
