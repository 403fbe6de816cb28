/*
 * Forwards only mask-match notifications to the push dispatcher.
 */
package unnamed

import androidx.lifecycle.Observer
import com.netease.bae.message.impl.mask.MaskUserMatchMessage
import com.netease.live.im.message.NtfMessage

class MaskMatchObserver : Observer<NtfMessage> {
    override fun onChanged(value: NtfMessage?) {
        // Null values and other message types fail this check and are dropped.
        if (value is MaskUserMatchMessage) {
            @Suppress("UNCHECKED_CAST")
            (ServiceLocator.getService(PushDispatcher::class.java) as PushDispatcher<Any>).schedule(value)
        }
    }

}
