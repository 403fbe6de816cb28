/*
 * Hands each report request to ReportDispatcher, which loads and posts chat messages
 * asynchronously.
 */
package com.netease.bae.message.impl.report

import com.netease.appservice.report.ReportInterface

/**
 * 举报接口
 */
class ReportInterfaceImpl : ReportInterface {
    override fun report(accid: String?, targetId: String?) {
        ReportDispatcher.queryMessage(accid, targetId)
    }
}
