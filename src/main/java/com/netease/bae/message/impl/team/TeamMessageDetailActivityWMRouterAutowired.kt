/*
 * Fills a TeamMessageDetailActivity's fields from its intent extras when KRouter.inject runs in
 * onCreate; missing string extras become null.
 */
package com.netease.bae.message.impl.team

import unnamed.MembersInjector
import unnamed.JsonService
import unnamed.RouterManager

// The router finds this injector by the activity's class name plus "$$WMRouter$$Autowired".
class `TeamMessageDetailActivity$$WMRouter$$Autowired` : MembersInjector {

    private var service: JsonService? = null

    /**
     * The target must be a TeamMessageDetailActivity, or the cast throws.
     */
    override fun inject(target: Any?) {
        service = RouterManager.getService(JsonService::class.java)
        (target as TeamMessageDetailActivity).apply {
            this.teamId =  this.intent.getStringExtra("teamId");
            this.groupId =  this.intent.getStringExtra("groupId");
            this.beInvited =  this.intent.getBooleanExtra("beInvited", this.beInvited);
        }
    }
}
