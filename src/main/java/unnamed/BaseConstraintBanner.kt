/*
 * Fixes DialogAttachedView's layout-params type to ConstraintLayout.LayoutParams for a view of
 * type V, passing the activity and optional margin straight through.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

abstract class BaseConstraintBanner<V : View>(
    context: FragmentActivity, margin: MarginValues? = null): DialogAttachedView<ConstraintLayout.LayoutParams, V>(context, margin)
