/*
 * Maps every SingleSessionViewMeta to the SingleSessionViewHolder2 class, whatever its field
 * values, so the adapter's type selector always picks that view holder for one-to-one session
 * items.
 */
package com.netease.bae.message.impl.session2

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.session.item.SingleSessionViewHolder2
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

object SingleSessionTypeMapper : Function1<SingleSessionViewMeta, Class<out TypeBindingViewHolder<SingleSessionViewMeta, out ViewDataBinding>>> {

    override fun invoke(it: SingleSessionViewMeta): Class<out TypeBindingViewHolder<SingleSessionViewMeta, out ViewDataBinding>> {
        return SingleSessionViewHolder2::class.java
    }
}
