/*
 * Maps the layout attributes enabled and selected onto the matching View properties.
 */
package unnamed

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("enabled")
fun bindEnabled(v: View, enabled: Boolean) {
    v.isEnabled = enabled
}

@BindingAdapter("selected")
fun bindSelected(v: View, selected: Boolean) {
    v.isSelected = selected
}
