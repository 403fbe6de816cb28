/*
 * Contract that builds a ViewDataBinding for a parent, a view type and a layout resource id.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

interface BindingFactory {
    fun createBinding(parent: ViewGroup, viewType: Int, layoutId: Int): ViewDataBinding
}
