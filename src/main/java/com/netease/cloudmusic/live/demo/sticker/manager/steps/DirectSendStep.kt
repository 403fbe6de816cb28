/*
 * Registers an eject action on the view model instead of sending at once, then reports success
 * right away so the runner moves on. When the action later runs with a known circle position, it
 * builds an EjectParam from the eject style and that position, attaches it to the send and starts
 * the eject sender.
 */
package com.netease.cloudmusic.live.demo.sticker.manager.steps

import com.netease.bae.message.impl.meta.EjectParam
import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import unnamed.BoolStringCallback
import unnamed.SendStep

class DirectSendStep : SendStep {
    override fun execute(
        send: EmoticonSend,
        callback: BoolStringCallback,
        vm: StickerViewModel,
        scene: String
    ) {
        vm.setEjectAction {
            // With no circle position the action does nothing.
            if (vm.getCirclePosition() != null) {
                EjectParam(vm.getEjectStyle()).apply {
                    vm.getCirclePosition()?.run {
                        circleX = first
                        circleY = second
                    }
                }.apply {
                    send.ejectParam = this
                    vm.getEjectSender().start(send)
                }
            }
        }
        callback.onResult(true, scene)
    }

    override fun canRun(send: EmoticonSend): Boolean {
        return true
    }
}
