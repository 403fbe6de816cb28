/*
 * Fills OfficialAccountMsgActivity's sessionId and userBase from its intent extras "sessionId" and
 * "user_base". These key names must match the ones the caller puts into the route.
 */
package com.netease.bae.message.impl.detail.official

import com.netease.bae.user.i.meta.UserBase
import unnamed.Autowirable
import unnamed.MembersInjector
import unnamed.RouterManager

/**
 * 将路由参数注入 [OfficialAccountMsgActivity]
 */
class `OfficialAccountMsgActivity$$WMRouter$$Autowired`: MembersInjector {

    private var serviceAutowiredService: Autowirable? = null

    override fun inject(target: Any?) {
        serviceAutowiredService = RouterManager.getService(Autowirable::class.java)

        (target as OfficialAccountMsgActivity)?.let {
            it.sessionId = it.intent.getStringExtra("sessionId")
            // An absent extra yields null through the nullable cast. A value of another type would
            // throw ClassCastException.
            it.userBase = it.intent.getSerializableExtra("user_base") as UserBase?
        }

    }
    
}
