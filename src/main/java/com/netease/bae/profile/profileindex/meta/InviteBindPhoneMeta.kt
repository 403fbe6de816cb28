/*
 * Invite-to-bind-phone texts and link, nullable with empty or false defaults, that can be turned
 * into the dialog model.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.appcommon.invitebindphone.InviteBindPhoneDialogMeta
import com.netease.cloudmusic.common.framework.KAbsModel

data class InviteBindPhoneMeta(
    var jumpUrl: String? = "",
    var obtainDonate: Boolean? = false,
    var subTitle: String? = "",
    var tips: String? = "",
    var title: String? = "",
    var cancelConfirm: String? = ""
) : KAbsModel() {
    /**
     * obtainDonate and tips are dropped here, and source is always the same constant.
     */
    fun toMeta(): InviteBindPhoneDialogMeta {
        return InviteBindPhoneDialogMeta(
            title, subTitle, jumpUrl, cancelConfirm, source = "big_r_invite"
        )
    }
}
