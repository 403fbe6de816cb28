/*
 * Copies three values from the dialog's argument bundle into its public fields.
 */
package com.netease.cloudmusic.live.demo.room.levelUp

import unnamed.JsonService
import unnamed.MembersInjector
import unnamed.RouterManager

// Injects the router arguments into RoomLevelUpDialog.
class `RoomLevelUpDialog$$WMRouter$$Autowired` : MembersInjector {
    private var routerService: JsonService? = null
    override fun inject(target: Any?) {
        routerService = RouterManager.getService(JsonService::class.java)
        val dialog = target as RoomLevelUpDialog
        // Missing keys give 0 for liveRoomNo and level and null for img. A dialog with no
        // arguments bundle throws here.
        dialog.liveRoomNo = dialog.arguments!!.getLong("liveRoomNo")
        dialog.level = dialog.arguments!!.getInt("level")
        dialog.img = dialog.arguments!!.getString("img")
    }
}
