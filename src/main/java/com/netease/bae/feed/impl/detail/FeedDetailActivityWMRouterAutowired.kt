/*
 * Copies the "resourceId" intent extra into a FeedDetailActivity; the target must be that activity
 * or the cast throws, and a missing extra sets resourceId to null.
 */
package com.netease.bae.feed.impl.detail

import unnamed.Autowirable
import unnamed.MembersInjector
import unnamed.RouterManager

class `FeedDetailActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: Autowirable? = null

    override fun inject(target: Any?) {
        service = RouterManager.getService(Autowirable::class.java)
        val t = target as FeedDetailActivity
        t.resourceId = t.intent.getStringExtra("resourceId")
    }
}
