/*
 * Contract for listing child view holders and for attaching a child binding beneath a given parent
 * holder.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

interface BindingChildren {
    fun children() : List<TypeBindingViewHolder<Any, ViewDataBinding>>

    fun addChild(parent: TypeBindingViewHolder<Any, ViewDataBinding>, child: ViewDataBinding)
}
