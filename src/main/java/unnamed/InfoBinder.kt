/*
 * Binds and refreshes a value of type T on a view; getView defaults to null.
 */
package unnamed

import android.view.View

interface InfoBinder<T> {
    fun getView(): View? {
        return null
    }

    fun bind(info: T)

    fun refresh(info: T)
}
