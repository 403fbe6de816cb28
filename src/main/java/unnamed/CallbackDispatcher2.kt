/*
 * Fans one event out to a list of registered notifiers. It is itself a LiveEventNotifier, so it
 * can be registered anywhere a single notifier is expected.
 */
package unnamed

class CallbackDispatcher2 : LiveEventNotifier() {

    private val callbacks = ArrayList<LiveEventNotifier>()

    fun addCallback(callback: LiveEventNotifier) {
        // Duplicate registrations, judged by equals, are ignored, so each callback gets an event
        // once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: LiveEventNotifier) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    override fun onEventNotify(type: Int, arg1: Int, arg2: Int, data: Any?) {
        // Calls go out in registration order, with the arguments unchanged.
        for (callback in callbacks) {
            callback.onEventNotify(type, arg1, arg2, data)
        }
    }

}
