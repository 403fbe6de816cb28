/*
 * Fans a back press out to child handlers in list order and stops at the first that consumes it.
 * On release it releases every child. A handler already in the list is not added again.
 */
package unnamed

class CompositeListener : BackHandler {
    private val children: MutableList<BackHandler> = ArrayList()

    override fun onBackPressed2(exit: Boolean): Boolean {
        for (handler in children) {
            if (handler.onBackPressed2(exit)) {
                return true
            }
        }
        return false
    }

    fun addChild(index: Int, handler: BackHandler) {
        if (!children.contains(handler)) {
            children.add(index, handler)
        }
    }

    override fun release() {
        for (handler in children) {
            handler.release()
        }
    }
}
