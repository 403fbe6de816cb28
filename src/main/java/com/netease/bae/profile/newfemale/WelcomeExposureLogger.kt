/*
 * Tags an impression analytics event on the welcome card with a fixed mspm value.
 */
package com.netease.bae.profile.newfemale

import unnamed.BILogEvent

object WelcomeExposureLogger : (BILogEvent) -> Unit {
    override fun invoke(doLog: BILogEvent) {
        doLog.setMspm("26.P97.S000.M000.K450.23309")
    }
}
