/*
 * Holds view state. count and progress notify data-binding observers, but text is a plain string
 * that notifies nothing.
 */
package unnamed

import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

// 可Observable的ViewState
open class ObservableViewState2 {
    // 可Observable的状态变量
    val count = ObservableInt()
    private val progress = ObservableFloat()
    var text = ""
}
