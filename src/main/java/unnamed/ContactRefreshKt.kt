/*
 * Extension overloads on IContactList wrap a refresh flag or a list of strings in a
 * ContactRefreshState and post it to the list's refresh data.
 */
package unnamed

import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.utils.SessionUtils

fun IContactList<*, *, *>.onRefresh(input: ContactRefreshState) {
    // When refresh is a TimedLiveData, a true refresh flag raises its counter under the lock and
    // the state is stamped with the new value. For example, time 3 becomes 4 and lastLoadTime is
    // 4.
    synchronized(refresh) {
        if (refresh is TimedLiveData<*>) {
            if (input.refresh) (refresh as TimedLiveData<*>).time++
            input.lastLoadTime = (refresh as TimedLiveData<*>).time
        }
    }
    SessionUtils.setValueSafely(refresh, input)
}

fun IContactList<*, *, *>.onRefresh(list: List<String>) = onRefresh(
    ContactRefreshState(list)
)

fun IContactList<*, *, *>.onRefresh(refresh: Boolean) = onRefresh(ContactRefreshState(refresh))

fun IContactList<*, *, *>.onRefresh(vararg list: String) = onRefresh(
    ContactRefreshState(listOf(*list))
)
