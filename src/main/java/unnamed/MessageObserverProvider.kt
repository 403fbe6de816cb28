/*
 * Declares one method that hands out an event observer for single messages.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * 普通消息【单条消息】相关的IEventObserver
 */
interface MessageObserverProvider {

    fun getMessageObserver(): IEventObserver<SingleMessage>
}
