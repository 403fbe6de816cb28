/*
 * Empty open ViewModel base for subclasses; it adds no state or behavior.
 */
package unnamed

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
