/*
 * Fills MainActivity's routing fields from its launch intent. inject looks up JsonService, casts
 * the target to MainActivity and copies each extra. When an extra is absent, the field keeps its
 * current value as the default. Passing any other type makes the cast throw.
 */
package com.netease.bae

import android.net.Uri
import unnamed.MembersInjector
import unnamed.JsonService
import unnamed.RouterManager

class `MainActivity$$WMRouter$$Autowired` : MembersInjector {
    private var routerService : JsonService? = null

    override fun inject(any :Any) {
        routerService = RouterManager.getService(JsonService::class.java) as JsonService
        val target = any as MainActivity
        
        target.externalRequest = target.intent.getParcelableExtra("EXTERNAL_URI_REQUEST") as Uri?
        target.tabIndex = target.intent.getIntExtra("TAB_INDEX", target.tabIndex)
        // This reads the lowercase "tab_index" key, which is separate from "TAB_INDEX" above.
        target.liveRoomTaaIndex = target.intent.getIntExtra("tab_index", target.liveRoomTaaIndex)
        target.roomlistNo = target.intent.getIntExtra("roomlistNo", target.roomlistNo)
        target.familyRcmdRoomNo = target.intent.getStringExtra("RecommendRoomNo") ?: target.familyRcmdRoomNo
        target.fromLogin = target.intent.getBooleanExtra("FROM_LOGIN", target.fromLogin)
        target.secondTabIndex = target.intent.getIntExtra("SECOND_TAB_INDEX", target.secondTabIndex)
    }
}
