/*
 * Reports to web views whether the current profile is female, false otherwise.
 */
package com.netease.bae.user.i

import com.netease.appcommon.webview.service.ISessionWebService

class SessionWebService : ISessionWebService {

    override fun isFemale(): Boolean {
        return Session.getProfile()?.isFemale ?: false
    }

}
