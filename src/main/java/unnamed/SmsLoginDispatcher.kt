/*
 * Starts phone-based login and bind flows. Each public method first emits a loading resource with
 * an empty string, then runs one task, or a chain that starts with PhoneUrsTokenTask piped into a
 * flow-specific task, all built from the same scope and config. Results reach the caller through a
 * ReportingCallback tagged with a login type name.
 */
package unnamed

import com.netease.live.login.abroad.phone.InitedPhoneBindTask
import com.netease.live.login.abroad.phone.PhoneBindTask
import com.netease.live.login.abroad.phone.PhoneMiddleTokenTask
import com.netease.live.login.abroad.phone.PhoneSmsCodeTask
import com.netease.live.login.abroad.phone.PhoneUrsTokenTask
import com.netease.live.login.abroad.phone.SnsPhoneBindAndLoginTask
import com.netease.live.login.abroad.utils.ReportingCallback
import com.netease.live.login.meta.InitBindPhoneMeta
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.SMSLoginRequest
import com.netease.live.login.meta.UrsInitConfig

class SmsLoginDispatcher(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig
) {

    /**
     * Runs PhoneSmsCodeTask alone, unlike the other four methods, which all start with
     * PhoneUrsTokenTask.
     */
    fun loginWithPhone(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        callback(Resource.loading(""))
        // The report tag is the request type, or LoginType.smsCodeRequire's name when that type is
        // empty. loginWithSmsChannel and loginWithPhoneDirect follow the same rule.
        PhoneSmsCodeTask(config, scope).process(
            request,
            ReportingCallback(
                request.type.takeIf { it.isNotEmpty() }
                    ?: LoginType.smsCodeRequire.name,
                callback = callback
            )
        )
    }

    fun loginWithSmsChannel(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        callback(Resource.loading(""))
        PhoneUrsTokenTask(config, scope)
            .pipe(PhoneBindTask(scope, config))
            .process(
                request,
                ReportingCallback(
                    request.type.takeIf { it.isNotEmpty() }
                        ?: LoginType.smsCodeRequire.name,
                    callback = callback
                )
            )
    }

    /**
     * Reports under the fixed SnsInitedLoginBindPhone tag whatever request.type holds, and yields
     * InitBindPhoneMeta rather than MiddleLoginUser.
     */
    fun bindPhoneForInitedSns(
        request: SMSLoginRequest,
        callback: (Resource<String, InitBindPhoneMeta>) -> Unit
    ) {
        callback(Resource.loading(""))
        PhoneUrsTokenTask(config, scope)
            .pipe(InitedPhoneBindTask(scope, config))
            .process(
                request,
                ReportingCallback(
                    LoginType.SnsInitedLoginBindPhone.name,
                    callback = callback
                )
            )
    }

    /**
     * Same chain shape, ending in SnsPhoneBindAndLoginTask, with the fixed SnsLoginBindPhone tag.
     */
    fun bindPhoneForSnsLogin(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        callback(Resource.loading(""))
        PhoneUrsTokenTask(config, scope)
            .pipe(SnsPhoneBindAndLoginTask(scope, config))
            .process(
                request,
                ReportingCallback(
                    LoginType.SnsLoginBindPhone.name,
                    callback = callback
                )
            )
    }

    /**
     * Differs from loginWithSmsChannel only in its second task, PhoneMiddleTokenTask.
     */
    fun loginWithPhoneDirect(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        callback(Resource.loading(""))
        PhoneUrsTokenTask(config, scope)
            .pipe(PhoneMiddleTokenTask(scope, config))
            .process(
                request,
                ReportingCallback(
                    request.type.takeIf { it.isNotEmpty() }
                        ?: LoginType.smsCodeRequire.name,
                    callback = callback
                )
            )
    }
}
