package unnamed

import kotlinx.coroutines.h

class ChildHandleNode(
    @JvmField
    val child: h<*>
) : BaseBridgeHandler2() {
    /**
     * The cause argument is ignored; only child and job are used.
     */
    override fun handleError(cause: Throwable?) {
        child.I(child.w(job))
    }
}
