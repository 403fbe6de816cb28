/*
 * Bundles five event-center observers, four typed to feed events and one to String events.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface EventObservers {
    val userObserver: IEventObserver<FeedCommentChangeEvent>

    val giftObserver: IEventObserver<FeedPublishEvent>

    val seatObserver: IEventObserver<FeedLikeChangeEvent>

    val roomStateObserver: IEventObserver<FeedChatUpEvent>

    val messageObserver: IEventObserver<String>
}
