package com.netease.bae.user.page

import com.netease.bae.user.databinding.PhoneLoginBinding
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ServiceLocator
import unnamed.StringIds
import unnamed.setupSampler

class BindFailureCallback(
    private val binding: PhoneLoginBinding,
    private val activity: PhoneLoginActivity
) :
    (Int, String?) -> Unit {
    /**
     * Behaves like LoginFailureCallback, but serves the phone login result. Each failure also
     * makes sure the SMSMonitor sampler is set up.
     */
    override fun invoke(code: Int, message: String?) {
        binding.loginButton.setLoading(false)
        ToastHelper.showToast(message ?: activity.getString(StringIds.account_loginFailed))
        ServiceLocator.getService(Monitor::class.java).setupSampler("SMSMonitor")
    }
}
