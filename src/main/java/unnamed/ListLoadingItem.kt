/*
 * Plugin whose only override supplies the list-loading layout id to PluginBase, tied to the given
 * lifecycle owner.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.common.databinding.LoadingListBinding
import com.netease.cloudmusic.structure.plugin.PluginBase

class ListLoadingItem(owner: LifecycleOwner, locator: ViewHost) : PluginBase<LoadingListBinding, BaseStyle>(locator, owner) {

    override fun getLayoutId(): Int {
        return HybridLayouts.layout_list_loading
    }
}
