/*
 * A DialogAttachedView base using LinearLayout params, configured with only a top margin.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity

abstract class MarginCell<V : View>(context: FragmentActivity, marginTop: Int) :
    DialogAttachedView<LinearLayout.LayoutParams, V>(
        context,
        MarginValues(marginTop = marginTop)
    )
