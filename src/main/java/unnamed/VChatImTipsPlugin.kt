/*
 * Plugin whose only override is the layout id; the host activity and locator go straight to
 * PluginBase.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.MessageFooterBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

class VChatImTipsPlugin(private val host: FragmentActivity, locator: ViewHost) : PluginBase<MessageFooterBinding, Any>(locator, host) {
    /**
     * Supplies the layout that matches the MessageFooterBinding type parameter.
     */
    override fun getLayoutId(): Int {
        return MessageLayoutIds.layout_vchat_im_tips
    }
}
