/*
 * Plugin that shows a system image message's template span as the text of its layout. bindMeta
 * sets the binding's content to that span, or to null when the message is null, and does nothing
 * while no binding exists.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.databinding.SpannableAppCompatTextBinding
import com.netease.bae.message.impl.message.SysImageMessage
import com.netease.cloudmusic.structure.plugin.PluginHolder

class FemaleCreditIncomePlugin(
        owner: LifecycleOwner,
        locator: ViewGroupHolder<*>
) : PluginHolder<SpannableAppCompatTextBinding, SysImageMessage?>(
        locator,
        owner
) {

    override fun bindMeta(
            data: SysImageMessage?,
            b: Boolean
    ) {
        binding?.content = data?.templateSpan
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_female_credit_income
    }

}
