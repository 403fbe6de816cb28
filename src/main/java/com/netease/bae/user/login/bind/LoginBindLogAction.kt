/*
 * Fills a BI log event for a login bind, choosing the mspm code from bindType and tagging the
 * event with the account type as its resource id.
 */
package com.netease.bae.user.login.bind

import com.netease.bae.user.i.meta.SimpleLoginBindInfo
import unnamed.BILogEvent

internal class LoginBindLogAction(
    private val bindType: Int,
    private val info: SimpleLoginBindInfo,
) : (BILogEvent) -> Unit {
    override fun invoke(doLog: BILogEvent) {
        // 类型 2 与其他类型使用不同的 mspm
        val mspmCode =
            if (bindType == 2) {
                "26.P91.S000.M79.K0000.22355"
            } else {
                "26.P90.S000.M78.K0000.22357"
            }
        doLog.mspm = mspmCode

        doLog.appendBIResource(id = info.accountType.toString(), type = "tag")
    }
}
