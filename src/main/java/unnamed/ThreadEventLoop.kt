/*
 * Coroutine event loop whose R override returns the thread given at construction.
 */
package unnamed

class ThreadEventLoop(private val thread: Thread) : kotlinx.coroutines.EventLoopImplBase() {

    override fun R(): Thread {
        return thread
    }
}
