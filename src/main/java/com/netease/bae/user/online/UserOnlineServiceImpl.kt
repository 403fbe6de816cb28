/*
 * Bridges the user-online service calls to OnlineReportManager: init registers the listener, login
 * starts heartbeats and logout cancels the pending one.
 */
package com.netease.bae.user.online

import biz.IUserOnlineService

class UserOnlineServiceImpl : IUserOnlineService {

    override fun initOnlineReport() {
        OnlineReportManager.startOnlineReport()
    }

    override fun login() {
        OnlineReportManager.onLogin()
    }

    override fun logout() {
        OnlineReportManager.cancelHeartBeat()
    }
}
