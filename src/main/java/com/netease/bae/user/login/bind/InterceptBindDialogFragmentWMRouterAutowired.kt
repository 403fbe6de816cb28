/*
 * Fills an `InterceptBindDialogFragment`'s fields from its arguments bundle when `KRouter.inject`
 * runs, using the same keys as `newInstance`. The string reads are force-unwrapped, so a missing
 * bundle or string throws. A missing boolean or int reads as false or 0.
 */
package com.netease.bae.user.login.bind

import unnamed.JsonService
import unnamed.MembersInjector
import unnamed.RouterManager

// Copies the router arguments into the fragment's fields; looked up by class name.
class `InterceptBindDialogFragment$$WMRouter$$Autowired` : MembersInjector {
    private var service: JsonService? = null
    override fun inject(targetObject: Any?) {
        service = RouterManager.getService<JsonService, JsonService>(JsonService::class.java)
        val fragment: InterceptBindDialogFragment = targetObject as InterceptBindDialogFragment
        fragment.message = fragment.arguments!!.getString("message")!!
        fragment.title = fragment.arguments!!.getString("title")!!
        fragment.canSkip = fragment.arguments!!.getBoolean("canSkip")
        fragment.source = fragment.arguments!!.getInt("source")
        fragment.senceType = fragment.arguments!!.getString("type")!!
        fragment.bonusInfo = fragment.arguments!!.getString("gifts")!!
    }
}
