/*
 * Copies the serialized Request from the launching intent's "VCHAT_REQUEST" extra into
 * MatchEntryActivity.request.
 */
package com.netease.bae.message.impl.vchat.match.dialog

import meta.Request
import unnamed.MembersInjector
import unnamed.JsonService
import unnamed.ServiceLocator

/**
 * 注入实现类，用于自动转移传递的参数
 */
class `MatchEntryActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: JsonService? = null
    override fun inject(target: Any) {
        service = ServiceLocator.get(JsonService::class.java)
        // The cast throws for any target other than MatchEntryActivity.
        val substitute = target as MatchEntryActivity
        substitute.request = substitute.intent.getSerializableExtra("VCHAT_REQUEST") as Request?
    }
}
