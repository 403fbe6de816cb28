/*
 * Switches the login button's loading indicator off for the Facebook login result observer.
 */
package com.netease.bae.user.page

import com.netease.bae.user.databinding.PhoneLoginBinding

class HideLoadingCallback(private val binding: PhoneLoginBinding) : () -> Unit {
    override fun invoke() {
        binding.loginButton.setLoading(false)
    }
}
