package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channel of the home lists: the id of a user who has been chatted up, so that the lists
 * mark that user's row.
 */
interface HomeEventProvider {
    val itemTouched: IEventObserver<String>
}
