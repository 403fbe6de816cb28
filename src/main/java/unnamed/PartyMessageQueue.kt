/*
 * Feeds MessageItems from an event-center observer into a priority queue, and init adds a
 * MessageBubbleView to its servers. Each non-null item stores the current time under a preference
 * key before it goes to handle. accepts admits every item and toMeta passes it through unchanged.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.impl.live.MessageItem
import com.netease.bae.message.impl.live.MessageBubbleView
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.queue.PriorityQueue2

class PartyMessageQueue(fragment: Fragment, viewHost: ViewHost): PriorityQueue2<MessageItem, MessageItem, MessageBubbleView>() {
    private val messageObserver =
        ServiceFacade.getService(IEventCenter::class.java)
            .of(MessageItemObserverProvider::class.java).getObserver()

    init {
        setEnabled(true)
        servers.add(MessageBubbleView(viewHost, this, fragment.requireActivity()))
        // requireActivity and viewLifecycleOwner both throw unless the fragment is attached and
        // has its view at construction.
        messageObserver.observeNoSticky(fragment.viewLifecycleOwner, ::handleMessage)
    }

    private fun handleMessage(message: MessageItem?) {
        if (message != null) {
            PreferenceProvider.putLong("LAST_PARTY_MESSAGE", System.currentTimeMillis())
            handle(message)
        }
    }

    override fun accepts(t: MessageItem): Boolean {
        return true
    }

    /**
     * Only the first server receives the item, whether or not it is empty; with no servers nothing
     * is put, yet true is still returned.
     */
    override fun sendToServer(t: MessageItem): Boolean {
        for (server in servers) {
            if (server.isEmpty()) {
                server.put(t)
            } else {
                server.put(t)
            }
            break
        }

        return true
    }

    override fun toMeta(msg: MessageItem): MessageItem {
        return msg
    }
}
