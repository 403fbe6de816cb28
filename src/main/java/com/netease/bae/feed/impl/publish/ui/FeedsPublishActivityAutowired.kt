/*
 * Sets FeedsPublishActivity.source from the intent's "source" int extra, keeping the field's
 * current value when the extra is absent.
 */
package com.netease.bae.feed.impl.publish.ui

import unnamed.Autowirable
import unnamed.MembersInjector
import unnamed.RouterManager

open class `FeedsPublishActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: Autowirable? = null


    override fun inject(target: Any) {
        service = RouterManager.getService(Autowirable::class.java)
        // Throws ClassCastException for any other target type.
        val activity = target as FeedsPublishActivity
        activity.source = activity.intent.getIntExtra("source", activity.source)
    }
}
