/*
 * Empty generic interface bounded by a margin layout-params type and a View.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

interface MarginLayoutBinder<T : ViewGroup.MarginLayoutParams, V : View> {

}
