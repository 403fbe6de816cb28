/*
 * Exposes three event observers: an Int pair for progress, a Boolean for state and a String for
 * messages.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface ObservableEvents {
    fun progressObserver(): IEventObserver<KeyValuePair<Int, Int>>

    fun stateObserver(): IEventObserver<Boolean>

    fun messageObserver(): IEventObserver<String>
}
