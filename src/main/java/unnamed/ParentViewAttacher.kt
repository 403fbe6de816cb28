/*
 * Single-method callback that receives a TypeBindingViewHolder together with a ViewDataBinding
 * through addParent.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

interface ParentViewAttacher {
    fun addParent(holder: TypeBindingViewHolder<Any, ViewDataBinding>, view: ViewDataBinding)
}
