/*
 * Sets the BI event's mspm tag for a click that submits the code.
 */
package com.netease.bae.user.page

import unnamed.BILogEvent

object LogLoginClick : (BILogEvent) -> Unit {
    override fun invoke(it: BILogEvent) {
        it.mspm = "26.P5.S000.M000.K120.8229"
    }
}
