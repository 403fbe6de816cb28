/*
 * Holds the texts, jump URLs and source tag for an invite-bind-phone dialog. Every field is
 * nullable and mutable, and defaults to an empty string.
 */
package com.netease.appcommon.invitebindphone

import com.netease.cloudmusic.common.framework.KAbsModel

data class InviteBindPhoneDialogMeta(
    var title: String? = "",
    var subTitle: String? = "",
    var subTitleJumpUrl: String? = "",
    var cancelConfirmText: String? = "",
    var successJumpUrl: String? = "",
    var source: String? = ""
): KAbsModel() {
    companion object {
        const val SOURCE_BIG_R_INVITE = "big_r_invite"
    }
}
