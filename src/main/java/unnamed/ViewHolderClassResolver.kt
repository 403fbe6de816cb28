/*
 * Chooses which view holder class binds a given item, from the item's class and the item itself.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

interface ViewHolderClassResolver<T> {
    fun resolveViewHolderClass(
            clazz: Class<T>,
            meta: T
    ): Class<out TypeBindingViewHolder<T, out ViewDataBinding>>
}
