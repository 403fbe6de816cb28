/*
 * Draws a random result from the emoticon item, stores it on the send and sends it through the
 * view model, recording the send outcome.
 */
package com.netease.cloudmusic.live.demo.sticker.manager.steps

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import unnamed.BoolStringCallback
import unnamed.SendStep

class RandomStickStep : SendStep {
    override fun execute(
        send: EmoticonSend,
        callback: BoolStringCallback,
        vm: StickerViewModel,
        scene: String
    ) {
        val randomResult = send.emoticonItem.randomResult()
        // With no random result the step fails, so the runner calls onStepFailed and stops.
        if (randomResult == null) {
            callback.onResult(false, scene)
            return
        } else {
            send.randomResult = randomResult
            vm.sendWithResult(send, scene) {
                send.sendSuccess = it
                // Reports true even if the send failed; only a missing random result stops the
                // chain.
                callback.onResult(true, scene)
            }
        }
    }

    override fun canRun(send: EmoticonSend): Boolean {
        return true
    }

}
