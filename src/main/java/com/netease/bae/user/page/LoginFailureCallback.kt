/*
 * On a failed Facebook login, stops the button's loading indicator and toasts the given message.
 * When that message is null, it toasts the generic login-failed string; the code is not used.
 */
package com.netease.bae.user.page

import com.netease.bae.user.databinding.PhoneLoginBinding
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.StringIds

class LoginFailureCallback(
    private val binding: PhoneLoginBinding,
    private val activity: PhoneLoginActivity
) :
    (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        binding.loginButton.setLoading(false)
        ToastHelper.showToast(message ?: activity.getString(StringIds.account_loginFailed))
    }
}
