package com.netease.bae.user.page

import unnamed.MembersInjector
import unnamed.RouterInjectService
import unnamed.RouterServiceLoader

class `LoginActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: RouterInjectService? = null
    override fun inject(target: Any) {
        service = RouterServiceLoader.getService(RouterInjectService::class.java)
        (target as LoginActivity).apply {
            // When the extra is absent, the current value is kept, so loginBindType stays -1.
            loginBindType = intent.getIntExtra("loginBindType", loginBindType)
        }
    }
}
