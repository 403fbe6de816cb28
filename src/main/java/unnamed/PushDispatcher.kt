/*
 * Contract for scheduling, consuming and releasing pushed items, checking whether a class is
 * showing, and exposing a ViewModelStoreOwner; dropInvoke is optional.
 */
package unnamed

import androidx.lifecycle.ViewModelStoreOwner

interface PushDispatcher<T> {

    fun schedule(data: T, dropInvoke: ValueProvider<Unit>? = null)

    fun consume(data: T)

    fun release()

    fun releaseSingle(data: T)

    fun showing(clazz: Class<*>?): Boolean

    fun getViewModelStoreOwner(): ViewModelStoreOwner
}
