/*
 * Fills a tip view with a warning icon and a title built from VChatViewModel's current request,
 * then hides it after a delay. bind sets the content and posts hideRunnable on a main-thread
 * handler, and onUnbind removes that runnable so the hide cannot run after the view is unbound.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.IconTextBinding
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class CallingTipsHolder(
    private val host: FragmentActivity,
    locator: ViewHost,
) : PluginBase<IconTextBinding, Any>(locator, host) {

    private val viewModel: VChatViewModel = VChatViewModel
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable: Runnable = Runnable {
        hideTips(this)
    }

    override fun bind(meta: Any, isRebind: Boolean) {
        super.bind(meta, isRebind)

        binding?.setIcon(getAppDrawable(DrawableIds2.icon_warning_white))
        // With no current request the title is left as it was; the format string receives freeTime
        // and then charge, in that order.
        viewModel.currentRequest?.let {
            val freeTime = it.freeTime
            binding?.setTitle(getResString(StringResources3.vchat_freeConfirm)
                .format(freeTime, viewModel.currentRequest?.charge))
        }
        // The tip hides 2000 ms after binding unless onUnbind cancels the hide first.
        handler.postDelayed(
            hideRunnable,
            2000,
        )
    }

    override fun onUnbind(binding: IconTextBinding) {
        super.onUnbind(binding)
        handler.removeCallbacks(hideRunnable)
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_tips_calee
    }

    private fun hideTips(holder: CallingTipsHolder) {
        holder.hide("")
    }
}
