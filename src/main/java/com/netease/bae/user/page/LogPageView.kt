/*
 * Sets the BI event's mspm tag reported when a phone number is submitted.
 */
package com.netease.bae.user.page

import unnamed.BILogEvent

object LogPageView : (BILogEvent) -> Unit {
    override fun invoke(it: BILogEvent) {
        it.mspm = "26.P4.S000.M0026.P125.S000.M000.K553.236150.K8.4187"
    }
}
