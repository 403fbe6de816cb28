/*
 * Wraps a chat gift message as a mergeable event lasting 3000 ms and carrying the message time in
 * value. Applying it marks the message ready and passes it to the listener.
 */
package unnamed

import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage

class GiftMessageItem(private val msg: ChatGiftMessage) : MergeableEvent() {

    override fun getDuration(): Long = 3000

    init {
        value = msg.time
    }

    override fun apply(flusher: MessageListener2) {
        msg.readyToShow = true
        flusher.onMessage(msg)
    }

    override fun canMerge(other: MergeableEvent): Boolean {
        return msg.merge((other as GiftMessageItem).msg)
    }
}
