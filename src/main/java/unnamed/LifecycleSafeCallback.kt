/*
 * Forwards start and cancel to the wrapped Cancellable only while the host's activity is alive.
 */
package unnamed

import androidx.fragment.app.Fragment

class LifecycleSafeCallback(private val host: Fragment, private val wrap: Cancellable) :
    Cancellable {

    override fun start() {
        if (isHostAlive()) {
            wrap.start()
        }
    }

    override fun cancel() {
        if (isHostAlive()) {
            wrap.cancel()
        }
    }

    private fun isHostAlive(): Boolean {
        // A detached fragment yields null here, not false, so it counts as not alive.
        return host.activity?.isFinishing == false
    }
}
