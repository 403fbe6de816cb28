package com.netease.bae.feed.impl.detail

import unnamed.AutowiredService
import unnamed.MembersInjector
import unnamed.ServiceLocator

class `FeedDetailActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: AutowiredService? = null

    override fun inject(target: Any?) {
        service = ServiceLocator.getService(AutowiredService::class.java)
        val t = target as FeedDetailActivity
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default with null.
        t.resourceId = t.intent.getStringExtra("resourceId")
    }
}
