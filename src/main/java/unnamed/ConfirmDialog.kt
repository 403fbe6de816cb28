/*
 * Builds the confirm/refuse action row for a dialog, set apart by a top margin. Each button
 * forwards its click to an optional listener, together with the hosting CommonDialogFragment.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.InviteActionBinding

class ConfirmDialog(
    context: FragmentActivity,
    marginTop: Int,
    private val refuseListener: ((CommonDialogFragment, View) -> Unit)? = null,
    private val agreeListener: ((CommonDialogFragment, View) -> Unit)? = null
) :
    MarginedLayoutItem<InviteActionBinding>(context, marginTop) {
    /**
     * Property initializers and init blocks run in declaration order, so this binding already
     * exists when the init block below attaches the listeners.
     */
    private val actionBinding: InviteActionBinding = InviteActionBinding.from(LayoutInflater.from(context))

    override fun getBinding(): InviteActionBinding = actionBinding

    init {
        // The secondary text acts as refuse and the primary text as agree.
        actionBinding.secondaryText.setOnClickListener { onRefuseClick(it) }
        actionBinding.primaryText.setOnClickListener { onAgreeClick(it) }
    }

    private fun onRefuseClick(view: View) {
        (getDialogHost() as? CommonDialogFragment)?.let { refuseListener?.invoke(it, view) }
    }

    private fun onAgreeClick(view: View) {
        (getDialogHost() as? CommonDialogFragment)?.let { this.agreeListener?.invoke(it, view) }
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and wraps its
     * height.
     */
    override fun createLayoutParams(): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(-1, -2)
}
