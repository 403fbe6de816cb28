package com.netease.appservice.report

import com.netease.cloudmusic.INoProguard

/**
 * 举报: reports a user, found by IM account id or user id.
 */
interface ReportInterface : INoProguard {
    fun report(accid: String?, targetId: String?)
}
