/*
 * Route injector for LoginActivity: inject casts its target to LoginActivity and copies the
 * loginBindType intent extra into it, keeping the current value when the extra is absent.
 */
package com.netease.bae.user.page

import unnamed.MembersInjector
import unnamed.JsonService
import unnamed.RouterManager

class `LoginActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: JsonService? = null
    override fun inject(target: Any) {
        service = RouterManager.getService<JsonService, JsonService>(JsonService::class.java)
        (target as LoginActivity).apply {
            loginBindType = intent.getIntExtra("loginBindType", loginBindType)
        }
    }
}
