/*
 * Hands each VChatUseLeadMessage to the PushDispatcher from ServiceLocator. Messages whose
 * receiveType is "guide" are scheduled as they are, and the rest are scheduled after
 * convertToVChatMaleBreakMessage. Null and other messages are ignored.
 */
package unnamed

import androidx.lifecycle.Observer
import com.netease.bae.message.impl.vchat.uselead.VChatUseLeadMessage
import com.netease.live.im.message.NtfMessage

class UseLeadMessageObserver : Observer<NtfMessage> {

    override fun onChanged(t: NtfMessage?) {
        t ?: return
        if (t is VChatUseLeadMessage) {
            // The unchecked cast lets one dispatcher accept both the original and the converted
            // message.
            @Suppress("UNCHECKED_CAST")
            val dispatcher = ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<Any>
            if (t.receiveType == "guide") {
                dispatcher.schedule(t)
            } else {
                dispatcher.schedule(
                    t.convertToVChatMaleBreakMessage()
                )
            }
        }
    }
}
