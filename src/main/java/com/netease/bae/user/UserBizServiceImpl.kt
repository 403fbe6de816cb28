/*
 * Carries out user-level actions for the rest of the app. It completes a login by routing to home
 * and then announcing it through the event center, and it reads and flips flags in the
 * SP_USER_CONFIG preferences. It also fetches the user's mask character over Retrofit and opens
 * the invite-code and account-bind dialogs. In the invite-code dialog, three pieces work together:
 * an input filter limits which characters can be typed, a transformation shows lowercase letters
 * as uppercase, and a callback uppercases the text before the caller receives it.
 */
package com.netease.bae.user

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.method.ReplacementTransformationMethod
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.event.LoginInfo
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserMaskCharacter
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.bae.user.login.bind.AccountBindTipsDialog
import com.netease.bae.user.login.bind.InterceptBindDialogActivity
import com.netease.bae.user.login.bind.InterceptBindGuard
import com.netease.bae.user.mask.UserMaskApi
import com.netease.bae.user.task.ui.MissionEntryPlugin
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActionTextItem
import unnamed.DismissEvents
import unnamed.EditTextMeta
import unnamed.EditorDialogBuilder
import unnamed.InfoBinder
import unnamed.KeyboardConfig
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StringResources
import unnamed.TitleItem
import com.netease.appcommon.dialog.show
import unnamed.TextItem
import unnamed.UserEventObservers
import unnamed.ViewHost
import unnamed.VibrationHelper
import java.util.Locale

class UserBizServiceImpl : IUserBizService {

    override fun bindIntercept(activity: FragmentActivity, bindType: Int, interceptType: String,
        noNeed: () -> Unit) {
        InterceptBindGuard.start(activity, bindType, interceptType, noNeed)
    }

    /**
     * Sets up the session, routes to local/home, shows a toast and then, in that order, broadcasts
     * LoginInfo and posts loginStatus true, so event observers run only after the home route has
     * been requested.
     */
    override fun loginSuccess(
        context: Context,
        userId: String,
        isRegister: Boolean,
        method: String,
        base: UserBase?,
        countryCode: String,
        phoneNumber: String
    ) {
        Session.onLogin(userId)
        val request = RouteRequest(context, RouteParamUtils.buildPathUri(listOf("local/home")))
        request.putExtra("EXTRA_LOGIN_TYPE", if (isRegister) "register" else "com/netease/cloudmusic/live/login")
        request.putExtra("EXTRA_LOGIN_METHOD", method)
        request.putExtra("FROM_LOGIN", true)
        if (isRegister) {
            // The cast needs base to be null or Serializable at runtime; any other UserBase
            // instance throws ClassCastException here.
            request.putExtra("EXTRA_REGISTER_USER", base as java.io.Serializable?)
        }
        request.putExtra("phone", phoneNumber)
        request.putExtra("countryCode", countryCode)
        // CLEAR_TASK together with NEW_TASK clears the current task, so the activities behind
        // home, including the login screens, are removed from the back stack.
        request.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        KRouter.route(request)
        ToastHelper.showToast(StringResources.account_loginSuccess)
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(UserEventObservers::class.java).login().broadcast(
                LoginInfo(
                    userId,
                    isRegister,
                    Profile.of(base),
                )
            )
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(UserEventObservers::class.java).loginStatus().post(true)
    }

    /**
     * Reads true when the key has never been written, so in-app notifications start out enabled.
     */
    override fun inAppNotification(): Boolean {
        return CommonPreferenceUtils.getPreference("SP_USER_CONFIG")
            .getBoolean("KEY_INAPP_NOTIFICATION", true)
    }

    override fun switchInAppNotification(enabled: Boolean) {
        CommonPreferenceUtils.getPreference("SP_USER_CONFIG")
            .edit().putBoolean("KEY_INAPP_NOTIFICATION", enabled).apply()
    }

    /**
     * Unlike the in-app notification flag, this one defaults to false when it is unset.
     */
    override fun newMessageVibration(): Boolean {
        return CommonPreferenceUtils.getPreference("SP_USER_CONFIG")
            .getBoolean("KEY_USER_MESSAGE_VIBRATION", false)
    }

    /**
     * Toggles by reading the current value and writing its negation. It vibrates only when the
     * flag is turned on: a stored false becomes true and vibrates, while a stored true becomes
     * false with no vibration.
     */
    override fun switchNewMessageNotificationVibration() {
        val beforeStatus = CommonPreferenceUtils.getPreference("SP_USER_CONFIG")
            .getBoolean("KEY_USER_MESSAGE_VIBRATION", false)
        CommonPreferenceUtils.getPreference("SP_USER_CONFIG")
            .edit().putBoolean("KEY_USER_MESSAGE_VIBRATION", !beforeStatus).apply()
        if (!beforeStatus) {
            VibrationHelper.vibrate(ApplicationWrapper.getInstance())
        }
    }

    /**
     * runCatching catches any throwable from getQuickRetrofit or its create call, not only network
     * errors, before falling back to a plain create. The request always uses the current session
     * user id.
     */
    override suspend fun fetchMineMaskCharacter(): ApiResult<UserMaskCharacter?> {
        val rf = RetrofitFactory.getAppRetrofit()
        // Prefer the cached api instance, fall back to creating one directly
        val api = runCatching {
            RetrofitFactory.getQuickRetrofit().create(rf, UserMaskApi::class.java)
        }.getOrElse { rf.create(UserMaskApi::class.java) }
        return api.getMaskCharacter(Session.getUserId())
    }

    override fun createMissionPlugin(
        host: Fragment,
        locator: ViewHost
    ): InfoBinder<*> {
        return MissionEntryPlugin(host, locator)
    }

    override fun showInviteCodeDialog(
        context: FragmentActivity,
        content: String,
        needConfirm: Boolean,
        dd: (String?) -> Unit,
    ) {
        // Holds 62 allowed characters: ASCII lowercase letters, digits and uppercase letters.
        val list = mutableListOf<Char>().apply {
            addAll('a'..'z')
            addAll('0'..'9')
            addAll('A'..'Z')
        }
        // Input is capped at 7 characters. The transformation changes only how lowercase letters
        // are shown, so the text-change listener still receives lowercase letters and uppercases
        // them itself. The confirm button starts enabled only when needConfirm is true.
        EditorDialogBuilder(context)
            .setTitle(
                TitleItem(textRes = StringResources.account_inputInviteCode),
            ).setEditConfig(
                EditTextMeta(
                    content = content,
                    transformationMethod = UppercaseTransformationMethod(),
                    maxLength = 7,
                    singleLine = true,
                    autoShowKeyBoard = true,
                    filter = InputFilter { source, start, end, dest, dstart, dend ->
                        val stringBuilder = StringBuilder()
                        // Keeps only characters from the allowed list, so typing or pasting "a-1
                        // B" inserts "a1B".
                        for (c in source){
                            if (c in list){
                                stringBuilder.append(c)
                            }
                        }
                        // Returning a builder instead of null means the filtered text always
                        // replaces the incoming text, even when no character was removed.
                        stringBuilder
                    }
                )
            ).setKeyboardConfig(
                KeyboardConfig(resId = StringResources.account_inputInviteCode)
            ).addCheckButton(
                ActionTextItem(stringRes = StringResources.common_confirm, initEnable = needConfirm)
            ).addButton(
                TextItem(res = StringResources.common_cancel)
            ).setTextChangeListener(UppercaseCallback(dd)::invoke)
            .show()
    }

    /**
     * Turns the dialog's CharSequence callback into a String callback. A null text becomes "", and
     * the text is uppercased with the default locale, so "ab3c" is delivered as "AB3C".
     */
    private class UppercaseCallback(
        private val callback: ((String?) -> Unit)?
    ) : (CharSequence?) -> Unit {

        override fun invoke(content: CharSequence?) {
            deliverUpperCase(content ?: "")
        }

        private fun deliverUpperCase(content: CharSequence) {
            callback?.invoke(content.toString().uppercase(Locale.getDefault()))
        }
    }

    /**
     * Pairs each letter from a to z with the letter at the same index from A to Z. Both arrays
     * have 26 entries, which ReplacementTransformationMethod needs to match them one to one.
     */
    private class UppercaseTransformationMethod : ReplacementTransformationMethod() {
        override fun getOriginal() = ('a'..'z').toList().toCharArray()
        override fun getReplacement() = ('A'..'Z').toList().toCharArray()
    }

    /**
     * The dismiss observer is registered with the activity before the bind activity starts, so the
     * result reaches the dismiss callback. A null event is reported as false. The InterceptBind
     * gets the current user id and an empty second field.
     */
    override fun launchAccountBindDialog(
        context: FragmentActivity,
        message: String,
        needClose: Boolean,
        title: String,
        buttonColor: Int,
        dismiss: (Boolean) -> Unit?,
    ) {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(DismissEvents::class.java).dismiss()
            .observeNoSticky(context) {
                dismiss(it?.isDone() ?: false)
            }
        InterceptBindDialogActivity.start(
            context,
            InterceptBind(
                Session.getUserId(),
                "",
                message,
                needClose,
                title,
                buttonColor,
            )
        )
    }

    override fun launchSimpleAccountBindDialog(
        context: FragmentActivity, title: String, content: String
    ): CommonDialogFragment = AccountBindTipsDialog.show(context, title, content)
}
