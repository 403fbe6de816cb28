/*
 * A DialogAttachedView whose view is the root of a subclass-supplied ViewBinding; createView is
 * final, so subclasses only implement getBinding.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

abstract class ViewBindingCard<T : ViewGroup.MarginLayoutParams, B : ViewBinding>(
    context: FragmentActivity,
    margin: MarginValues? = null,
) : DialogAttachedView<T, View>(context, margin) {

    final override fun createView(): View = getBinding().root

    abstract fun getBinding(): B
}
