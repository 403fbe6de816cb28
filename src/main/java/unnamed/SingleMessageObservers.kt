/*
 * Exposes separate event observers for received and for sent SingleMessage events.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.eventcenter.IEventObserver

interface SingleMessageObservers {
    fun getReceiveObserver(): IEventObserver<SingleMessage>

    fun getSendObserver(): IEventObserver<SingleMessage>
}
