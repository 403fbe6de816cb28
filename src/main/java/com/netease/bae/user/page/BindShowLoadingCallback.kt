/*
 * Switches the login button's loading indicator on when the phone-login result observer calls it.
 */
package com.netease.bae.user.page

import com.netease.bae.user.databinding.PhoneLoginBinding

class BindShowLoadingCallback(private val binding: PhoneLoginBinding) : () -> Unit {
    override fun invoke() {
        binding.loginButton.setLoading(true)
    }
}
