package com.netease.bae.app

import unnamed.Injector
import unnamed.RouterService
import unnamed.RouterServices

/**
 * Fills externalUri from the "EXTERNAL_URI_REQUEST" extra, the same key resume uses to pass it to
 * the home route.
 */
class `LoadingActivity$$WMRouter$$Autowired` : Injector {
    private var service: RouterService? = null
    override fun inject(t: Any) {
        this.service =
            RouterServices.getService(RouterService::class.java) as RouterService
        t as LoadingActivity
        t.externalUri =
            t.intent.getParcelableExtra("EXTERNAL_URI_REQUEST")
    }
}
