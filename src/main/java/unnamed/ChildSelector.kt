package unnamed

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

/**
 * Chooses the child holder class that a parent holder shows for an item.
 */
interface ChildSelector<T> {
    fun resolveChildClass(
        holderClazz: Class<*>,
        clazz: Class<*>,
        meta: T
    ): Class<out TypeBindingViewHolder<T, out ViewDataBinding>>?
}
