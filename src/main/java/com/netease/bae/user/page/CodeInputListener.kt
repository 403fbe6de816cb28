/*
 * Reacts to each edit of the SMS code field. It flags the input valid while it holds at most six
 * characters, and calls resetWaitInputCodeStatus for a partial, non-empty code typed outside
 * WaitInputCode. At exactly six characters it stamps the code-completion time.
 */
package com.netease.bae.user.page

import com.netease.appcommon.widget.InviteInputViewV2
import com.netease.bae.user.databinding.PhoneLoginBinding
import unnamed.LoginState

class CodeInputListener(
    private val binding: PhoneLoginBinding,
    private val activity: PhoneLoginActivity
) : InviteInputViewV2.OnCodeChangedListener {
    override fun onCodeChanged() {
        val length = binding.inviteInput.text.toString().length
        binding.codeInputValid = (length <= 6)
        if ((length < 6)
            && activity.viewModel.loginStatus.value != LoginState.WaitInputCode
            && length != 0
        ) {
            activity.viewModel.resetWaitInputCodeStatus()
        }
        if (length == 6) {
            activity.viewModel.getSendTime().setCodeInputCompleteTime(System.currentTimeMillis())
        }
    }
}
