/*
 * Holds one data-binding ObservableBoolean, starting false, for bound views to observe.
 */
package unnamed

import androidx.databinding.ObservableBoolean

class ObservableFlagHolder {
    val flag = ObservableBoolean(false)
}
