/*
 * Inflates the pets tips layout and shows the bound string in its tips text view.
 */
package unnamed

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.heatup.gift.impl.databinding.PetsTipsBinding

class PetsTipsPlugin(host: Fragment, locator: ViewHost) : PluginBase<PetsTipsBinding, String>(locator, host) {
    override fun getLayoutId(): Int
        = LayoutRes2.layout_pets_tips

    override fun bindMeta(meta: String, silent: Boolean) {
        super.bindMeta(meta, silent)
        // Each step is skipped while the binding is null; making the view focusable first lets
        // requestFocus take effect.
        getBinding()?.tips?.text = meta
        getBinding()?.tips?.isFocusable = true
        getBinding()?.tips?.requestFocus()
    }
}
