/*
 * Sets the mspm tag for a disabled-button click in the phone stage.
 */
package com.netease.bae.user.page

import unnamed.BILogEvent

object LogPhoneNextClick : (BILogEvent) -> Unit {
    override fun invoke(it: BILogEvent) {
        it.mspm = "26.P4.S000.M000.K9.4189"
    }
}
