/*
 * Turns each account-switch result into a login step. Because LoginResultCollector is a
 * FlowCollector, it can be passed directly to collect, and emit then runs once for each emitted
 * pair, in order. The Boolean picks between completing login through IUserBizService and opening
 * the phone login page for the account's number.
 */
package com.netease.bae.user.page.news.account

import android.content.Context
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.live.login.account.LocalAccount
import kotlinx.coroutines.flow.FlowCollector
import unnamed.KeyValuePair
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator

class LoginResultCollector(private val context: Context) : FlowCollector<KeyValuePair<Boolean, LocalAccount>> {
    override suspend fun emit(value: KeyValuePair<Boolean, LocalAccount>) {
        // Log straight in when the switch succeeded, otherwise open phone login prefilled with the account's number
        if (value.first) {
            val account = value.second
            // Missing or non-String countryCode and phone values become empty strings, and the
            // login type is passed as "phone".
            ServiceLocator.instance.getService(IUserBizService::class.java).loginSuccess(
                context,
                account.userId,
                false,
                "phone", UserBase(account.userId),
                account.ext["countryCode"] as? String ?: "",
                account.ext["phone"] as? String ?: ""
            )
        } else {
            val account = value.second
            val countryCode = account.ext["countryCode"] as? String ?: ""
            val phone = account.ext["phone"] as? String ?: ""
            val request = RouteRequest(
                context, RouteParamUtils.buildPathUri(
                    listOf("com/netease/cloudmusic/live/login/phone")
                )
            )
            // The extras use the same keys as the account's ext map.
            request.putExtra("phone", phone)
            request.putExtra("countryCode", countryCode)
            KRouter.route(request)
        }
    }
}
