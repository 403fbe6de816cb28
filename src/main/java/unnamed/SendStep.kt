package unnamed

import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel

/**
 * One step of sending a room sticker (see StickerStep). A step runs only when canRun is true, and
 * hands the chain on by calling the callback: true runs the next step, false ends the chain as
 * failed.
 */
interface SendStep {

    fun canRun(send: EmoticonSend): Boolean

    fun execute(send: EmoticonSend, callback: BoolStringCallback, vm: StickerViewModel, scene: String)
}
