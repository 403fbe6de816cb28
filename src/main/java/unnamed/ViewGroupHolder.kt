/*
 * Wraps a ViewGroup as a ViewHost: attached views are added to it and it is returned as their
 * parent. Java code reaches it through containerView().
 */
package unnamed

import android.view.View
import android.view.ViewGroup

open class ViewGroupHolder<T : ViewGroup>(
    @get:JvmName("containerView") protected val container: T,
) : ViewHost {
    override fun attachView(view: View) {
        container.addView(view)
    }

    override fun getParent(): ViewGroup = container
}
