package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * What the message module shows inside other modules' pages: the floating message queue of a
 * room and the gift wall. Registered by MessageRegistrar.
 */
interface MessageViewer {

    /** Starts the message queue of host, showing its items through locator. */
    fun createMessagePlugin(host: Fragment, locator: ViewHost)

    /** A gift wall page for host, attached through locator; source names the caller. */
    fun giftWallPlugin(host: FragmentActivity, locator: ViewGroupHolder<*>, source: Int): PagePluginBase<*, *>
}
