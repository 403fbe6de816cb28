/*
 * Maps every PartySession item to the PartyRoomSessionViewHolder class, whatever its contents, so
 * the adapter can pick the view holder for party room sessions.
 */
package com.netease.bae.message.impl.session2

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.session.item.PartyRoomSessionViewHolder
import com.netease.bae.message.impl.session2.meta.PartySession
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

object PartySessionTypeMapper : Function1<PartySession, Class<out TypeBindingViewHolder<PartySession, out ViewDataBinding>>> {

    override fun invoke(it: PartySession) = PartyRoomSessionViewHolder::class.java
}
