package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.bae.message.impl.ui.InputConstraintLayout

/**
 * Puts the chat background behind everything else in the message detail root, filling it.
 */
class InputLayoutHelper(layout: InputConstraintLayout) : ViewGroupHolder<ConstraintLayout>(layout) {
    override fun attachView(view: View) {
        container.addView(view, 0, ConstraintLayout.LayoutParams(-1, -1))
    }
}
