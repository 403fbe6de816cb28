/*
 * Data-binding adapters that set the phone login title and switch between the phone step and the
 * code step by LoginState.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 *
 * @description 手机登录的 Binding适配器
 */
object PhoneLoginBindings {

    @JvmStatic
    @BindingAdapter("phoneLoginTitle")
    fun setPhoneLoginTitle(textView: TextView, uiStatus: LoginState) {
        val resource = textView.resources
        // The three phone-entry states show the verify-phone tip; every other state, including
        // Init, shows the SMS code title.
        val text = if (uiStatus == LoginState.SendingSms || uiStatus == LoginState.WaitInputPhone
            || uiStatus == LoginState.AlreadyInputPhone) {
            resource.getString(StringResources6.account_verifyPhoneNumberTip)
        } else {
            resource.getString(StringResources6.account_theSMSCode)
        }
        textView.text = text
        // The text direction follows the locale rather than the text content.
        textView.textDirection = View.TEXT_DIRECTION_LOCALE
    }

    @JvmStatic
    @BindingAdapter("phoneVisible")
    fun setPhoneVisible(container: ViewGroup, uiStatus: LoginState) {
        // Unlike the title, Init counts as a phone step here.
        val visibility = when (uiStatus) {
            LoginState.SendingSms, LoginState.WaitInputPhone,
            LoginState.AlreadyInputPhone, LoginState.Init -> View.VISIBLE
            else -> View.GONE
        }
        container.visibility = visibility
    }

    @JvmStatic
    @BindingAdapter("smsVisible")
    fun setSmsVisible(container: ViewGroup, uiStatus: LoginState) {
        // No state appears in both lists, so the phone and SMS containers never show together; a
        // state in neither list hides both.
        val visibility = when (uiStatus) {
            LoginState.WaitInputCode, LoginState.AlreadyInputCode,
            LoginState.CodeYes, LoginState.CodeError-> View.VISIBLE
            else -> View.GONE
        }
        container.visibility = visibility
    }
}
