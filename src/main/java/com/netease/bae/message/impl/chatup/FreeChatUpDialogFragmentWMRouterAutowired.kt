/*
 * Copies router arguments into a FreeChatUpDialogFragment. inject casts its argument to that
 * fragment and reads freeAccostCount (0 when absent, through getInt) and userId from its arguments
 * Bundle.
 */
package com.netease.bae.message.impl.chatup

import unnamed.MembersInjector
import unnamed.JsonService
import unnamed.RouterManager

class `FreeChatUpDialogFragment$$WMRouter$$Autowired` : MembersInjector {
    private var routerService: JsonService? = null
       override fun inject(thiz: Any?) {
        routerService = RouterManager.getService<JsonService, JsonService>(JsonService::class.java)
        val i = thiz as FreeChatUpDialogFragment
        i.freeAccostCount = i.arguments!!.getInt("freeAccostCount")
        i.userId = i.arguments!!.getString("userId")

    }
}
