package com.netease.bae.message.impl.chatup

import unnamed.MembersInjector
import unnamed.RouterService
import unnamed.ServiceManager

class `FreeChatUpDialogFragment$$WMRouter$$Autowired` : MembersInjector {
    private var routerService: RouterService? = null
       override fun inject(thiz: Any?) {
        routerService = ServiceManager.getService(RouterService::class.java)
        val i = thiz as FreeChatUpDialogFragment
        // getInt yields 0 for an absent key, so freeAccostCount is never null after injection. The
        // arguments themselves must be set.
        i.freeAccostCount = i.arguments!!.getInt("freeAccostCount")
        i.userId = i.arguments!!.getString("userId")

    }
}
