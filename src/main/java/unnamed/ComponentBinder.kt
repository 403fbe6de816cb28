/*
 * Contract for building a DialogAttachedView instance from its class, or returning null.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

interface ComponentBinder {
    fun <G : ViewGroup.MarginLayoutParams, T : View> createBinding(
        comp: KClass<out DialogAttachedView<G, T>>
    ): DialogAttachedView<G, T>?
}
