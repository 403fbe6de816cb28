/*
 * Passes a string on to the field only when it differs by equals from the current value.
 */
package unnamed

import androidx.databinding.ObservableField

class DistinctObservableString : ObservableField<String?>() {
    override fun set(value: String?) {
        if (get() != value) {
            super.set(value)
        }
    }
}
