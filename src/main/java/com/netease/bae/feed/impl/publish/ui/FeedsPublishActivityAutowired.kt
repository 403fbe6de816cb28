package com.netease.bae.feed.impl.publish.ui

import unnamed.AutowiredService
import unnamed.FieldInjector
import unnamed.ServiceRouter

open class `FeedsPublishActivity$$WMRouter$$Autowired` : FieldInjector {
    private var service: AutowiredService? = null


    override fun inject(target: Any) {
        service = ServiceRouter.getService(AutowiredService::class.java)
        val activity = target as FeedsPublishActivity
        // Keeps the field's current value (0 by default) when the intent has no "source" extra.
        activity.source = activity.intent.getIntExtra("source", activity.source)
    }
}
