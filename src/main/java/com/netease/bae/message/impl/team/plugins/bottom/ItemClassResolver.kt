/*
 * Picks the view holder class for each online-member list item; every OnlineSingleMeta maps to
 * SelectUserSingleItem.
 */
package com.netease.bae.message.impl.team.plugins.bottom

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.team.vm.OnlineSingleMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object ItemClassResolver: (OnlineSingleMeta) -> Class<out TypeBindingViewHolder<OnlineSingleMeta, out ViewDataBinding>> {
    override fun invoke(meta: OnlineSingleMeta) = SelectUserSingleItem::class.java

}
