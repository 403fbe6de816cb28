/*
 * Checks the user's living-body verification status over the network and reacts in the UI.
 * checkLivingBody loads the status through a lazily created data source. Only when the reported
 * type is "living_body" does it pass the status code to handleRealmanStatus. That method shows a
 * dialog with a verify button for 0, a toast for 2 or 3, and nothing for any other code.
 */
package com.netease.bae.user.i.userauth

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.UserAuthStatus
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.AlertDialogBuilder
import unnamed.GlobalCoroutineScope
import unnamed.LabelStyle
import unnamed.StringResources
import unnamed.StyledTextItem
import unnamed.TextItem
import unnamed.TitleItem

/**
 *
 * @description Living-body verification status check
 */
class LivingBodyAuthChecker {

    /**
     * Created on first access and tied to the global coroutine scope. The block first builds the
     * API through the quick retrofit and, if that throws, falls back to the plain app retrofit
     * before calling userAuthStatus.
     */
    private val realmanSource: DataSourceResult<Any?, UserAuthStatus> by DataSourceFactory.lazyDataSource(GlobalCoroutineScope.instance) {
        val retrofit = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, UserAuthApi::class.java)
        } catch (e: Throwable) {
            retrofit.create(UserAuthApi::class.java)
        }.userAuthStatus()
    }

    fun handleRealmanStatus(status: Int, activity: FragmentActivity) {
        when (status) {
            // Status 0 shows a dialog whose positive button routes to the page mapped from
            // "rn_faceAuthBiopsy".
            0 -> {
                val message = activity.getString(StringResources.message_livingBodyAlertTip)
                AlertDialogBuilder(activity)
                    .setTitle(TitleItem(textRes = StringResources.message_livingBody))
                    .setContent(StyledTextItem(message, style = LabelStyle(size = 14F, gravity = Gravity.START)))
                    .setPositiveButton(
                        TextItem(
                            res = StringResources.common_toVerify,
                            onClick = {
                                KRouter.routeInternal(activity, WebUrlResolver.instance.resolveMappedUrl("rn_faceAuthBiopsy"))
                            })
                    ).show()
            }
            //审核失败
            2 -> {
                ToastHelper.showToast(StringResources.message_AuthPrecheckFail)
            }
            // Status 3 shows a toast, while status 1 and any other code fall through to the empty
            // branch.
            3 -> {
                ToastHelper.showToast(StringResources.message_authCertificatingTip)
            }
            else -> {

            }
        }
    }

    /**
     * Each call starts a load, and results with any realManType other than "living_body" are
     * ignored.
     */
    fun checkLivingBody(activity: FragmentActivity) {
        realmanSource.load("")
            .observeForeverDefault(true, false) { _, data ->
                if (data.realManType == "living_body") {
                    handleRealmanStatus(data.realManStatus, activity)
                }
            }
    }
}
