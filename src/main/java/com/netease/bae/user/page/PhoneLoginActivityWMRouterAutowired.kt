package com.netease.bae.user.page

import unnamed.AutowiredInjector
import unnamed.RouterSerializationService
import unnamed.RouterServices

class `PhoneLoginActivity$$WMRouter$$Autowired` : AutowiredInjector {
    private var service: RouterSerializationService? = null

    /**
     * Copies phone, countryCode and loginType from the launching intent. Missing strings become
     * null, and a missing loginType keeps the current value.
     */
    override fun inject(target: Any) {
        service = RouterServices.getService(RouterSerializationService::class.java);
        val _target = target as com.netease.bae.user.page.PhoneLoginActivity;
        _target.phone = (_target as android.app.Activity).getIntent().getStringExtra("phone");
        _target.countryCode = (_target as android.app.Activity).getIntent().getStringExtra("countryCode");
        _target.loginType = (_target as android.app.Activity).getIntent().getIntExtra("loginType", _target.loginType);
        return;
    }

}
