/*
 * Picks the holder class for a template message by direction: received templates use
 * TemplateReceiveHolder and every other one uses TemplateSendHolder.
 */
package com.netease.bae.message.impl.detail.holder

import androidx.databinding.ViewDataBinding
import com.netease.bae.message.impl.detail.holder.vh.receiver.TemplateReceiveHolder
import com.netease.bae.message.impl.detail.holder.vh.sender.TemplateSendHolder
import com.netease.bae.message.impl.message.TemplateMessage
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

internal object TemplateHolderSelector : ((TemplateMessage) -> Class<out TypeBindingViewHolder<TemplateMessage, out ViewDataBinding>>?) {

    override fun invoke(p1: TemplateMessage): Class<out TypeBindingViewHolder<TemplateMessage, out ViewDataBinding>>? {
        // The template's own fields play no part in the choice; only isReceivedMsg() is checked.
        return if (p1.isReceivedMsg()) TemplateReceiveHolder::class.java else TemplateSendHolder::class.java
    }

}
