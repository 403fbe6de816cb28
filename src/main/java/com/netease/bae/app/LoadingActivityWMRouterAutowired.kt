/*
 * Router injector that copies the EXTERNAL_URI_REQUEST parcelable extra of a LoadingActivity's
 * intent into its externalUri field, leaving null when the extra is absent.
 */
package com.netease.bae.app

import unnamed.JsonService
import unnamed.MembersInjector
import unnamed.RouterManager

class `LoadingActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: JsonService? = null
    override fun inject(t: Any) {
        this.service =
            RouterManager.getService<JsonService, JsonService>(JsonService::class.java) as JsonService
        // Throws ClassCastException when given anything other than a LoadingActivity.
        t as LoadingActivity
        t.externalUri =
            t.intent.getParcelableExtra("EXTERNAL_URI_REQUEST")
    }
}
