/*
 * Declares the user-business service contract: finishing a login, in-app notification and
 * message-vibration settings, account-bind and invite-code dialogs, creating a mission plugin,
 * bind interception, and a suspending fetch of the user's mask character. The companion holds
 * three string constants whose values match their names.
 */
package com.netease.bae.user.i.profile

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserMaskCharacter
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.InfoBinder
import unnamed.ValueProvider
import unnamed.ViewHost

interface IUserBizService : INoProguard {

    fun loginSuccess(
        context: Context,
        source: String,
        isNew: Boolean,
        token: String,
        user: UserBase?,
        phone: String,
        code: String
    )

    fun inAppNotification(): Boolean

    fun switchInAppNotification(enable: Boolean)

    fun newMessageVibration(): Boolean

    /**
     * Takes no flag, unlike switchInAppNotification, so the resulting state is chosen by the
     * implementation.
     */
    fun switchNewMessageNotificationVibration()

    /**
     * The callback's return type is Unit?, so a lambda passed here may also return null.
     */
    fun launchAccountBindDialog(
        activity: FragmentActivity,
        uid: String,
        bindSms: Boolean,
        description: String,
        accountType: Int,
        callback: (Boolean) -> Unit?
    )

    //填写邀请码
    fun showInviteCodeDialog(
        activity: FragmentActivity,
        from: String,
        cancelable: Boolean,
        result: (String?) -> Unit
    )

    /**
     * Unlike launchAccountBindDialog, this returns the dialog fragment to the caller.
     */
    fun launchSimpleAccountBindDialog(
        context: FragmentActivity,
        title: String,
        content: String
    ): CommonDialogFragment


    fun createMissionPlugin(
        host: Fragment,
        locator: ViewHost
    ): InfoBinder<*>

    fun bindIntercept(
        activity: FragmentActivity,
        id: Int,
        intercept: String,
        action: ValueProvider<Unit>
    )

    /**
     * Suspends, so it must be called from a coroutine; both the call result and its wrapped value
     * may be null.
     */
    suspend fun fetchMineMaskCharacter(): ApiResult<UserMaskCharacter?>

    companion object {
        //用于配置文件
        const val SP_USER_CONFIG = "SP_USER_CONFIG"
        //app内通知
        const val KEY_INAPP_NOTIFICATION = "KEY_INAPP_NOTIFICATION"
        //消息震动提醒
        const val KEY_USER_MESSAGE_VIBRATION = "KEY_USER_MESSAGE_VIBRATION"
    }
}
