/*
 * Holds the fields of a family popup notification built on LiveNtfMessage with code 91003;
 * popUpType can be compared with TYPE_MEMBER_APPLY.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

class FamilyNotifyDialogMessage : LiveNtfMessage(91003) {

    companion object {
        const val TYPE_MEMBER_APPLY = "memberApply"
    }

    var familyId: Long = 0

    var popUpType: String = ""

    //身份
    var identity: Int = 0
}
