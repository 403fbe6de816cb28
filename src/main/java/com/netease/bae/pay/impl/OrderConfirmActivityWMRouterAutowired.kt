/*
 * Copies the launching intent's extras into OrderConfirmActivity's public fields. It uses the same
 * keys under which OrderConfirmFragment.newInstance stores its arguments.
 */
package com.netease.bae.pay.impl

import com.netease.bae.pay.impl.meta.ProductMeta
import unnamed.Autowirable
import unnamed.MembersInjector
import unnamed.RouterManager

// Fills the activity's fields from the extras of its launching intent.
class `OrderConfirmActivity$$WMRouter$$Autowired` : MembersInjector {
    private var service: Autowirable? = null

    override fun inject(instance: Any?) {
        service = RouterManager.getService(Autowirable::class.java)
        // Passing anything other than an OrderConfirmActivity makes this cast throw.
        val classTarget = instance as OrderConfirmActivity
        classTarget.product = classTarget.intent.getSerializableExtra("ORDER_CONFIRM_PRODUCT") as ProductMeta?
        classTarget.paySource = classTarget.intent.getStringExtra("PAY_SOURCE")
        classTarget.rechargeType = classTarget.intent.getStringExtra("RECHARGE_TYPE")
        // A missing country code becomes an empty string, while other missing extras leave null.
        classTarget.countryCode = classTarget.intent.getStringExtra("country_code") ?: ""
    }
}
