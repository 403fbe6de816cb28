/*
 * Feeds a MultiTypeAdapter from a list of SingleMessage, giving null for a position outside the
 * list.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter

class MessageListAdapter : MultiTypeAdapter<SingleMessage>() {
    var items: List<SingleMessage> = emptyList()
        set(value) {
            // toList takes a snapshot, so later changes to the caller's list do not reach the
            // adapter.
            field = value.toList()
        }

    override fun getItem(position: Int): SingleMessage? {
        return items.getOrNull(position)
    }

    override fun getRealItemCount(): Int {
        return items.size
    }
}
