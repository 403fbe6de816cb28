/*
 * Copies intent extras into PhoneLoginActivity's public fields. phone and countryCode become null
 * when their extras are absent. A missing loginType keeps the field's current value. It must run
 * before the activity first reads viewModel, because loginType is copied into it only once.
 */
package com.netease.bae.user.page

import unnamed.MembersInjector
import unnamed.JsonService
import unnamed.RouterManager

class `PhoneLoginActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: JsonService? = null

    override fun inject(target: Any) {
        service = RouterManager.getService<JsonService, JsonService>(JsonService::class.java)
        val _target = target as com.netease.bae.user.page.PhoneLoginActivity
        _target.phone = (_target as android.app.Activity).getIntent().getStringExtra("phone")
        _target.countryCode = (_target as android.app.Activity).getIntent().getStringExtra("countryCode")
        _target.loginType = (_target as android.app.Activity).getIntent().getIntExtra("loginType", _target.loginType)
    }

}
