/*
 * Single-method interface, so a lambda can turn a binding into a typed view holder.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

fun interface ViewHolderFactory<VB: ViewDataBinding> {
    fun createViewHolder(binding: VB): TypeBindingViewHolder<*, VB>
}
