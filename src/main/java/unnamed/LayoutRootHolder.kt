/*
 * Requires implementers to expose their ConstraintLayout through rootLayout.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

interface LayoutRootHolder {

    val rootLayout: ConstraintLayout
}
