/*
 * Plugin that keeps the chat recycler view clear of its own bound view. While the plugin is shown,
 * a layout listener pushes the recycler's bottom margin up by the view's measured height plus 8
 * dp. When it is hidden, the margin goes back to zero. String metas are passed to the binding as
 * content.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment

import com.netease.cloudmusic.live.demo.databinding.LiveChatBinding
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setMarginBottom

class LiveInfoPlugin(
    private val fragment: Fragment,
    locator: ViewHost,
    private val liveInfoBinding: LiveInfoLayoutBinding
) : PluginBase<LiveChatBinding, Any>(locator, fragment, 600000L) {

    private var layoutListener: View.OnLayoutChangeListener? = null

    override fun getLayoutId(): Int
        = R.layout.layout_antispam

    override fun onVisibilityChanged(show: Boolean, content: Any?) {
        super.onVisibilityChanged(show, content)
        val liveChatBinding = getBinding() ?: return
        val view = liveChatBinding.root ?: return
        // The old listener is always removed first, so repeated show calls never stack listeners
        // that each rewrite the margin.
        layoutListener?.let { view.removeOnLayoutChangeListener(it) }
        layoutListener = null
        if (show) {
            // The height is read on every layout pass, so the margin follows later size changes.
            // For example, a 120 px view with dp(8) at 24 px gives a 144 px margin.
            layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                liveInfoBinding.chatRecyclerView.setMarginBottom(view.measuredHeight + dp(8))
            }.also { view.addOnLayoutChangeListener(it) }
        } else {
            liveInfoBinding.chatRecyclerView.setMarginBottom(0)
        }
    }

    override fun bindMeta(meta: Any, payload: Boolean) {
        super.bindMeta(meta, payload)
        // Non-string metas only reach the base class.
        if (meta is String) {
            val liveChatBinding = getBinding()
            liveChatBinding?.setContent(meta)
        }
    }
}
