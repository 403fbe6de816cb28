/*
 * Holds a state that others can read but only this class can set.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class StateViewModel : ViewModel() {
    var state: Job2? = null
        private set
}
