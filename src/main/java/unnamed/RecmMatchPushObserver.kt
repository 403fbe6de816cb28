/*
 * Observes notification messages and hands each RecmMatchPushMessage to the PushDispatcher's
 * schedule. Null and other message types are ignored.
 */
package unnamed

import androidx.lifecycle.Observer

import com.netease.bae.message.impl.message.p2p.RecmMatchPushMessage
import com.netease.live.im.message.NtfMessage

class RecmMatchPushObserver : Observer<NtfMessage> {
    override fun onChanged(message: NtfMessage?) {
        message?.run {
            if (this is RecmMatchPushMessage) {
                @Suppress("UNCHECKED_CAST")
                (ServiceLocator.instance.getService(PushDispatcher::class.java) as PushDispatcher<Any>).schedule(this)
            }
        }
    }

}
