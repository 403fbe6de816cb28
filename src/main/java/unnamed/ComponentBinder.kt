package unnamed

import android.view.View
import android.view.ViewGroup

interface ComponentBinder {
    fun <G : ViewGroup.MarginLayoutParams, T : View> createBinding(
        declaration: ClassDeclaration<out DialogAttachedView<G, T>>
    ): DialogAttachedView<G, T>
}
