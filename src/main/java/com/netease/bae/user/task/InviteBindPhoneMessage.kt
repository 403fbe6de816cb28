/*
 * Message that carries the texts and jump target for a phone-binding invite dialog; toMeta copies
 * them into InviteBindPhoneDialogMeta.
 */
package com.netease.bae.user.task

import android.content.Context
import com.netease.appcommon.invitebindphone.InviteBindPhoneDialogMeta
import com.netease.live.im.message.NtfMessage
import unnamed.MessageCallback2

class InviteBindPhoneMessage : NtfMessage(116005) {

    var title: String = ""
    var subTitle: String = ""
    var jumpUrl: String = ""
    var cancelConfirm: String = ""

    fun toMeta(): InviteBindPhoneDialogMeta {
        // The source is fixed here and is not read from the message.
        return InviteBindPhoneDialogMeta(title, subTitle, jumpUrl, cancelConfirm, source = "big_r_invite")
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
