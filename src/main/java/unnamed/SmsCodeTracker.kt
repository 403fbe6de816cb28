/*
 * Records three timestamps of the SMS-code login flow and reports them when login succeeds.
 * Callers should set the send and input times first, because any time never set is reported as 0.
 */
package unnamed

import com.netease.cloudmusic.monitor.Monitor

/**
 * 记录验证码输入流程
 */
class SmsCodeTracker {

    /**
     * 验证码发送成功，收到回调
     */
    private var sendSuccessTime: Long = 0L

    /**
     * 验证码输入完毕
     */
    private var codeInputCompleteTime: Long = 0L

    /**
     * 登录成功
     */
    private var loginSuccessTime: Long = 0L

    fun setSendSuccessTime(time: Long) {
        sendSuccessTime = time
    }

    fun setCodeInputCompleteTime(time: Long) {
        codeInputCompleteTime = time
    }

    fun setLoginSuccessTime(time: Long) {
        loginSuccessTime = time
        // Every call logs again, so repeated logins produce repeated reports.
        reportSmsCodeInput()
    }

    private fun reportSmsCodeInput() {

        val command = "smsCodeInput"

        ServiceLocator.instance
            .getService(Monitor::class.java)
            .apply {
                // Registers a sampler with rate 1.0 only when none exists for this command, so an
                // existing sampler is kept.
                if (getSampler(command) == null) {
                    setSampler(command, RandomSampler(1.0))
                }
            }.log(command, 1,
                mapOf(
                    "sendSuccessTime" to sendSuccessTime,
                    "codeInputCompleteTime" to codeInputCompleteTime,
                    "loginSuccessTime" to loginSuccessTime,
                )
            )
    }

    companion object
}
