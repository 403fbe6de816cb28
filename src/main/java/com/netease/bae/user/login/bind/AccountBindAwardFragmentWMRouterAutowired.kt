/*
 * Copies AccountBindAwardFragment's arguments into its public fields: the !! throws if the
 * arguments bundle is null, a missing type reads as 0, and a missing bind extra gives null.
 */
package com.netease.bae.user.login.bind

import com.netease.bae.user.i.meta.InterceptBind
import unnamed.JsonService
import unnamed.MembersInjector
import unnamed.RouterManager

class `AccountBindAwardFragment$$WMRouter$$Autowired` : MembersInjector {

    private var service: JsonService? = null

    override fun inject(target: Any) {
        service = RouterManager.getService<JsonService, JsonService>(JsonService::class.java)
        val fragment = target as AccountBindAwardFragment
        fragment.accountType = fragment.arguments!!.getInt("extra_account_type")
        fragment.interceptBind = fragment.arguments!!.getSerializable("extra_bind") as InterceptBind?
    }

}
