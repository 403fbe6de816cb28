/*
 * Returns a ThreadEventLoop bound to whichever thread calls createMainDispatcher.
 */
package unnamed

object DispatcherProvider {
    @JvmStatic
    fun createMainDispatcher(): Dispatcher2 {

        val backgroundThread = Thread.currentThread()
        return ThreadEventLoop(backgroundThread)

    }
}
