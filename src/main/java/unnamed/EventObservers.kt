package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Provides one observer per event type; the message observer takes a plain String.
 */
interface EventObservers {
    fun getUserObserver(): IEventObserver<FeedCommentChangeEvent>

    fun getGiftObserver(): IEventObserver<FeedPublishEvent>

    fun getSeatObserver(): IEventObserver<FeedLikeChangeEvent>

    fun getRoomStateObserver(): IEventObserver<FeedChatUpEvent>

    fun getMessageObserver(): IEventObserver<String>
}
