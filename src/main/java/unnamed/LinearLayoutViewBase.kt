package unnamed

import android.view.View
import android.widget.LinearLayout

/**
 * Knows about default LayoutParams of LinearLayout.
 *
 */
abstract class LinearLayoutViewBase<V : View> : DialogPanel<LinearLayout.LayoutParams, V>()
