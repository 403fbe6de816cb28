package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.InviteActionBinding

/**
 * Invite action row: secondaryText triggers refuseListener and primaryText triggers agreeListener,
 * each given the hosting dialog.
 */
class ConfirmDialog(
    context: FragmentActivity,
    marginTop: Int,
    private val refuseListener: ((CommonDialogFragment, View) -> Unit)? = null,
    private val agreeListener: ((CommonDialogFragment, View) -> Unit)? = null
) :
    MarginedLayoutItem<InviteActionBinding>(context, marginTop) {
    override val binding: InviteActionBinding = InviteActionBinding.inflate(LayoutInflater.from(context))

    init {
        binding.secondaryText.setOnClickListener { onRefuseClick(it) }
        binding.primaryText.setOnClickListener { onAgreeClick(it) }
    }

    /**
     * With no listener set, the click is ignored.
     */
    private fun onRefuseClick(view: View) {
        refuseListener?.invoke(dialog, view)
    }

    private fun onAgreeClick(view: View) {
        this.agreeListener?.invoke(dialog, view)
    }

    /**
     * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
     */
    override fun createLayoutParams(): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(-1, -2)
}
