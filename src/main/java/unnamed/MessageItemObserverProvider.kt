/*
 * Supplies the event observer that receives MessageItem events from an event center.
 */
package unnamed

import com.netease.bae.message.impl.live.MessageItem
import com.netease.cloudmusic.eventcenter.IEventObserver

interface MessageItemObserverProvider {
    fun getObserver(): IEventObserver<MessageItem>
}
