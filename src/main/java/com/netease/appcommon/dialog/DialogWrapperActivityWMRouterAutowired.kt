/*
 * Copies the redirect URL and the Serializable argument from a DialogWrapperActivity's launch
 * intent into its fields, using the extra keys that DialogWrapperActivity.start writes.
 */
package com.netease.appcommon.dialog

import unnamed.MembersInjector
import unnamed.JsonService
import unnamed.ServiceLocator

class `DialogWrapperActivity$$WMRouter$$Autowired` : MembersInjector {
    private var routerService: JsonService? = null

    override fun inject(target: Any) {
        routerService = ServiceLocator.get(JsonService::class.java)
        val targetTyped = target as DialogWrapperActivity
        targetTyped.redirectUrl = targetTyped.intent.getStringExtra("PARAM_REDIRECT")
        targetTyped.argument = targetTyped.intent.getSerializableExtra("argument")
    }
}
