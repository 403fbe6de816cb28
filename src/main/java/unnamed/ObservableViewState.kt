/*
 * Data-binding state made of two strings, a flag that starts false and two ints; each field
 * notifies bound views when it is set.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class ObservableViewState {
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val isEnabled = ObservableBoolean(false)
    val firstValue = ObservableInt()
    val secondValue = ObservableInt()
}
