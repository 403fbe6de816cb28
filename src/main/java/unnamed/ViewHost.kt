/*
 * Supplies a parent ViewGroup; attachView does nothing by default.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

interface ViewHost {

    fun attachView(view: View) = Unit

    fun getParent(): ViewGroup?

}
