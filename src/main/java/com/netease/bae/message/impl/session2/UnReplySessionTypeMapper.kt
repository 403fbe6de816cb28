/*
 * Maps every UnReplySession item to the UnReplySessionViewHolder class, whatever its contents,
 * giving the adapter one view holder type for the unreplied-sessions entry.
 */
package com.netease.bae.message.impl.session2

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.session2.unreply.UnReplySession
import com.netease.bae.message.impl.session2.unreply.UnReplySessionViewHolder
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

object UnReplySessionTypeMapper : Function1<UnReplySession, Class<out TypeBindingViewHolder<UnReplySession, out ViewDataBinding>>> {

    override fun invoke(it: UnReplySession) = UnReplySessionViewHolder::class.java
}
