package com.netease.bae.user.login.bind

import com.netease.bae.user.i.meta.InterceptBind
import unnamed.AutowiredService
import unnamed.MembersInjector
import unnamed.WMServiceFactory

class `AccountBindAwardFragment$$WMRouter$$Autowired` : MembersInjector {

    private var service: AutowiredService? = null

    override fun inject(target: Any) {
        service = WMServiceFactory.getService(AutowiredService::class.java)
        val fragment = target as AccountBindAwardFragment
        // The arguments are required, and their absence throws. A missing account type reads as 0,
        // not the field's -1.
        fragment.accountType = fragment.arguments!!.getInt("extra_account_type")
        // A missing bind entry leaves interceptBind null.
        fragment.interceptBind = fragment.arguments!!.getSerializable("extra_bind") as InterceptBind?
    }

}
