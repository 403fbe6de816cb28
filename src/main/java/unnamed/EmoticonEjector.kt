/*
 * Converts an incoming eject message into an emoticon send and passes it to jbox for display.
 */
package unnamed

import com.netease.bae.message.impl.meta.EjectIm
import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.eject.JBox2DImpl

internal class EmoticonEjector(private val jbox: JBox2DImpl, private val scope: CoroutineContextHolder) {
    fun ejectEmoticon(ejectMsg: EjectIm) {
        val eject = ejectMsg.eject
        // A message without an eject payload is dropped.
        if (eject != null) {
            // The payload is reset as a received emoticon: not self, lastY set to zero, and count
            // taken from the message.
            eject.self = false
            eject.lastY = 0.0f
            eject.count = ejectMsg.count
            val origin = EmoticonSend(ejectMsg.emoji)
            origin.ejectParam = eject
            jbox.sendEmoticon(origin, true)
        }
    }
}
