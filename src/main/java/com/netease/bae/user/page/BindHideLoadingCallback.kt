/*
 * Switches the login button's loading indicator off when the phone-login result observer calls it.
 */
package com.netease.bae.user.page

import com.netease.bae.user.databinding.PhoneLoginBinding

class BindHideLoadingCallback(private val binding: PhoneLoginBinding) : () -> Unit {
    override fun invoke() {
        binding.loginButton.setLoading(false)
    }
}
