/*
 * Pairs a data binding with a nullable, mutable ViewGroup container.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

class BindingHolder2<BINDING : ViewDataBinding>(val binding: BINDING) {
    var container: ViewGroup? = null
}
