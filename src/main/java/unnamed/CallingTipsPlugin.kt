/*
 * On each meta change, shows a warning icon and a price title taken from VChatViewModel's current
 * request, inside the layout returned by getLayoutId.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.IconTextBinding
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import meta.Request

class CallingTipsPlugin(private val host: FragmentActivity, locator: ViewHost) : PluginBase<IconTextBinding, Any>(locator, host){

    private val viewModel = VChatViewModel

    override fun onMetaChanged(meta: Any, force: Boolean) {
        super.onMetaChanged(meta, force)
        binding?.setIcon(getAppDrawable(DrawableIds2.icon_warning))
        // The title is set only when the current request has a non-null freeTime, but the value
        // put into the format string is the request's price, read again.
        viewModel.currentRequest?.freeTime?.let {
            binding?.setTitle(String.format(getResString(StringResources3.vchat_vchatPrice),viewModel.currentRequest?.price))
        }

    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_tips_calee
    }

}
