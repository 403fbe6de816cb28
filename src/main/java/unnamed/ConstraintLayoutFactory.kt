/*
 * Each getContainer call returns a new, empty ConstraintLayout built from the held container's
 * context.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout

open class ConstraintLayoutFactory(container: ConstraintLayout) :
    ViewHolderBase<ConstraintLayout>(container) {
    override fun getContainer(): ConstraintLayout = ConstraintLayout(container.context)
}
