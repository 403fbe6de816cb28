/*
 * Forwards each session property change, with its diff unchanged, to every registered listener in
 * registration order. It is itself a listener, so it can stand in for one.
 */
package unnamed

import com.netease.live.im.session.property.SessionProperty

internal class ListenerDispatcher : SessionPropertyListener {

    private val listeners = ArrayList<SessionPropertyListener>()

    override fun onPropertyChanged(sessionProperty: SessionProperty, diff: Int) {
        listeners.forEach {
            it.onPropertyChanged(sessionProperty, diff)
        }
    }

    fun addListener(listener: SessionPropertyListener) {
        // Duplicates by equals are skipped, so a listener is notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: SessionPropertyListener) {
        // Removes the first equal entry; removing a listener that was never added does nothing.
        listeners.remove(listener)
    }

}
