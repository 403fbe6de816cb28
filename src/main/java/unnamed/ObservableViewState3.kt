/*
 * Holds an observable counter and an observable visibility flag for data binding; show and hide
 * only toggle that flag and ignore their context.
 */
package unnamed

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class ObservableViewState3 {
    private val counter = ObservableInt(0)
    private val title = ObservableField<String>()
    /**
     * It starts true, so the view counts as visible until hide is called.
     */
    private val visible = ObservableBoolean(true)

    fun show(context: Context) {
        visible.set(true)
    }

    fun hide(context: Context) {
        visible.set(false)
    }

    fun getCounter(): ObservableInt {
        return counter
    }

    fun getVisible(): ObservableBoolean {
        return visible
    }
}
