/*
 * Two-button row for a component dialog built on ComponentAlertsBinding: the binding's title view
 * serves as the negative button and its message view as the positive one, each labelled with the
 * given text. A click hands the matching callback the hosting dialog from getDialog, which may be
 * null. With no negative callback a negative click dismisses the dialog instead; with no positive
 * callback a positive click does nothing. The row is laid out full width at 46dp.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.databinding.ComponentAlertsBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.dialog.ComponentDialog
import com.netease.cloudmusic.utils.dp

class TwoButtonDialog(
    context: FragmentActivity,
    marginTop: Int,
    private val negativeText: String,
    private val positiveText: String,
    private val negativeClick: ((CommonDialogFragment?, View) -> Unit)? = null,
    private val positiveClick: ((CommonDialogFragment?, View) -> Unit)? = null
) : MarginedLayoutItem<ComponentAlertsBinding>(context, marginTop) {

    private val binding: ComponentAlertsBinding = ComponentAlertsBinding.inflate(LayoutInflater.from(context))

    override fun getBinding(): ComponentAlertsBinding = binding

    init {
        binding.title.setOnClickListener { view -> onNegativeClicked(view) }
        binding.message.setOnClickListener { view -> onPositiveClicked(view) }
        binding.title.setText(negativeText)
        binding.message.setText(positiveText)
    }

    override fun createLayoutParams(): LinearLayout.LayoutParams {
        // Full width and 46dp tall.
        return LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 46.dp())
    }

    private fun onNegativeClicked(view: View) {
        val handler = negativeClick
        if (handler != null) {
            // Typed as ComponentDialog here, which the callback accepts as a CommonDialogFragment.
            val dialog: ComponentDialog? = getDialog()
            handler(dialog, view)
        } else {
            val dlg: CommonDialogFragment? = getDialog()
            dlg?.dismiss()
        }
    }

    private fun onPositiveClicked(view: View) {
        val handler = positiveClick
        if (handler != null) {
            val dialog: ComponentDialog? = getDialog()
            handler(dialog, view)
        }
    }
}
