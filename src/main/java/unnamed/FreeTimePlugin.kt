/*
 * Shows a remaining free-time label during a video chat. On bind it reads the free seconds from
 * the shared VChatViewModel's current request and hides itself if there are none. Otherwise it
 * observes the remaining-time value and starts the model's timeout timer. Each update either hides
 * the view at zero or below, or rebuilds the label as white text followed by the formatted time in
 * bold yellow.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.SingleTextViewBinding
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class FreeTimePlugin(host: FragmentActivity, locator: ViewHost) : PluginBase<SingleTextViewBinding, Any>(locator, host) {

    private val viewModel = VChatViewModel

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_free
    }

    override fun bindMeta(meta: Any, initialized: Boolean) {
        super.bindMeta(meta, initialized)
        // Without a binding, nothing is observed and no timer is started.
        if (getBinding() != null) {
            // A missing request counts as zero free time.
            val freeTime = viewModel.currentRequest?.freeTime ?: 0
            if (freeTime == 0) {
                showOrHide(false)
            } else {
                // The observer is registered before the timer starts and is tied to this plugin's
                // lifecycle owner.
                viewModel.getRemainingFreeTime().observe(lifecycleOwner(), this::onFreeTimeChanged)
                viewModel.startTimeoutTimer(freeTime)
            }
        }
    }

    private fun onFreeTimeChanged(time: Int) {
        showFreeTime(time)
    }

    private fun showFreeTime(time: Int) {
        // Zero or negative time, such as at expiry, hides the view instead of showing "0".
        if (time <= 0) {
            showOrHide(false)
            return
        } else {
            showOrHide(true)
        }
        val label = getBinding()?.label
        if (label != null) {
            val builder = SpannableStringBuilder("")
            val detailText = getResString(StringResources3.vchat_freeTime)
            val span1 = SpannableString(detailText)
            span1.setSpan(ForegroundColorSpan(getAppColor(ColorRes2.white)), 0, detailText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(span1)
            val timeText = String.format("%s", TimeFormatter2.formatSeconds(time))
            val span2 = SpannableString(timeText)
            span2.setSpan(ForegroundColorSpan(getAppColor(ColorRes2.yellow)), 0, timeText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span2.setSpan(StyleSpan(Typeface.BOLD), 0, timeText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(span2)
            label.setText(builder)
        }
    }
}
