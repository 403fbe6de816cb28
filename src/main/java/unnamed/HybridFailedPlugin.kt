/*
 * Plugin that shows the hybrid failure layout and passes clicks on its retry area to a listener
 * the caller supplies.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.hybrid.databinding.HybridFailedLayoutBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

class HybridFailedPlugin(owner: LifecycleOwner, locator: ViewHost) :
    PluginBase<HybridFailedLayoutBinding, BaseStyle>(locator, owner), ClickListenable {

    private var retryClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.hybrid_failed_layout
    }

    override fun setOnClickListener(listener: View.OnClickListener) {
        retryClickListener = listener
        // Before the binding exists, the listener is only stored and not attached to the view.
        binding?.retryLayout?.setOnClickListener(retryClickListener)
    }
}
