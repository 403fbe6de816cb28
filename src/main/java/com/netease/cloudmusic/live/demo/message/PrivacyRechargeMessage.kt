/*
 * Room notification whose two flags default to true when the payload omits them.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

class PrivacyRechargeMessage : LiveNtfMessage(119002) {

    var showSecretRoomStorePanel: Boolean = true

    var autoLeavePos: Boolean = true
}
