/*
 * Mutable holder for a position, settable only inside the class, and an optional factory.
 */
package unnamed

import androidx.databinding.ViewDataBinding

class BindingHolder<T : ViewDataBinding> {
    var position = 0
        private set
    var holder: ViewHolderFactory<T>? = null
}
