/*
 * Turns incoming messages into badge counts: follow notices add their size to FeedsRedDotManager's
 * follow count, and interaction messages add theirs to the notify count.
 */
package unnamed

import androidx.lifecycle.Observer
import com.netease.bae.feed.impl.im.message.FollowNotifyMsg
import com.netease.bae.feed.impl.im.message.InteractMsg
import com.netease.cloudmusic.im.AbsMessage

class FollowInteractObserver : Observer<AbsMessage> {

    override fun onChanged(t: AbsMessage?) {
        if (t is FollowNotifyMsg) {
            // Sizes of zero or less are skipped, as are null and every other message type.
            if (t.size > 0) {
                FeedsRedDotManager.addFollowCount(t.size)
            }
        } else if (t is InteractMsg) {
            if (t.size > 0) {
                FeedsRedDotManager.addNotifyCount(t.size)
            }
        }
    }
}
