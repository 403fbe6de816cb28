/*
 * Injector that copies the "userId" and "nickname" string extras from the intent into
 * PersonalFeedsActivity's public fields. The activity calls RouterHelper.inject at the start of
 * onCreate, before it reads those fields.
 */
package com.netease.bae.feed.impl.personal

import unnamed.Autowirable
import unnamed.MembersInjector
import unnamed.RouterHelper

open class `PersonalFeedsActivity$$WMRouter$$Autowired` : MembersInjector {

    private var service: Autowirable? = null
    
    /**
     * target must be a PersonalFeedsActivity, or the cast throws. A missing extra leaves the
     * matching field null.
     */
    override fun inject(target: Any?) {
        service = RouterHelper.getService(Autowirable::class.java)
        (target as PersonalFeedsActivity).apply {
            userId = intent.getStringExtra("userId")
            nickname = intent.getStringExtra("nickname")
        }
    }
}
