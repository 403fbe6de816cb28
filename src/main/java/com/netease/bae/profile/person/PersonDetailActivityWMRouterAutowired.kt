/*
 * Injects PersonDetailActivity's fields from its intent extras, using the same key strings as the
 * activity's constants.
 */
package com.netease.bae.profile.person

import com.netease.bae.user.i.meta.UserBase
import unnamed.JsonService
import unnamed.MembersInjector
import unnamed.RouterManager

class `PersonDetailActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: JsonService? = null
    override fun inject(`object`: Any?) {
        service = RouterManager.getService<JsonService, JsonService>(JsonService::class.java)
        // Throws ClassCastException if given any object other than a PersonDetailActivity.
        val substitute = `object` as PersonDetailActivity

        substitute.userId = substitute.intent.getStringExtra("userId")

        // Missing int and boolean extras keep the field's current value, whereas missing string
        // and profile extras become null.
        substitute.profileSource = substitute.intent.getIntExtra("profile_source", substitute.profileSource)

        substitute.goddessAnswer = substitute.intent.getBooleanExtra("goddess_answer", substitute.goddessAnswer)

        substitute.avatar = substitute.intent.getStringExtra("avatar")

        substitute.profile = substitute.intent.getSerializableExtra("profile") as UserBase?
    }
}
