/*
 * Shows an inline tip row for an incoming call. bindMeta always sets the warning icon. The title
 * is filled only when the shared call request carries a free time, and it combines that free time
 * and the price into a localized string.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.IconTextBinding
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

class CallingTipPlugin(host: FragmentActivity, locator: ViewHost) :
    PluginBase<IconTextBinding, Any>(locator, host) {

    private val activity: FragmentActivity = host

    /**
     * This refers to the VChatViewModel object itself rather than an instance scoped to this
     * activity, so it reads whatever request that object currently holds.
     */
    private val viewModel = VChatViewModel

    override fun getLayoutId() = LayoutIds2.layout_tips_calee

    override fun bindMeta(meta: Any, isChange: Boolean) {
        super.bindMeta(meta, isChange)
        getBinding()?.setIcon(getAppDrawable(DrawableIds2.icon_warning))
        // With no current request, or no freeTime, the method returns here: the icon is already
        // set but the title stays as it was.
        val free = viewModel.currentRequest?.freeTime ?: return
        // The price is read separately and may be null, in which case the format call inserts it
        // as "null".
        getBinding()?.setTitle(String.format(
            getResString(StringResources3.vchat_beInvitedFreeConfirm),
            free, viewModel.currentRequest?.price
        ))
    }
}
