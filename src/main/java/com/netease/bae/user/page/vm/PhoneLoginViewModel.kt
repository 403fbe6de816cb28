/*
 * Runs a phone-number screen that either signs in with an SMS code or binds a phone to an account,
 * depending on loginMode (0 for login, 1 for bind). The selected CountryCalling and phoneNumber
 * LiveData feed every SMS request, and loginStatus is a MediatorLiveData that is recomputed when
 * either input changes and is overwritten by the SMS steps. The usual order is: loadDataFromAsset
 * picks a country, acquireSmsCode sends a code and starts the one-second countdown on
 * countdownHandler, then submitSmsCode verifies the code and publishes the outcome on loginResult
 * or bindResult. Retrofit-backed data sources, observed forever from the main thread, supply IP
 * region, captcha verification and login methods, and those observers are removed in onCleared.
 */
package com.netease.bae.user.page.vm

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.format.DateUtils
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.period.IpRegion
import com.netease.bae.user.UserModule
import com.netease.bae.user.i.bind.AccountApi
import com.netease.bae.user.i.meta.LoginMethodInfo
import com.netease.bae.user.i.meta.OtherLoginData
import com.netease.bae.user.i.meta.OtherLoginRequest
import com.netease.bae.user.meta.CaptchaResult
import com.netease.bae.user.meta.LoginParam
import com.netease.bae.user.page.PhoneLoginActivity
import com.netease.bae.user.page.heatupfb.FacebookLoginFlow
import com.netease.bae.user.page.logic.PageTracker
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import com.netease.bae.user.profilecommon.UserApi
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.datasource.load
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.sp.put
import com.netease.live.im.session.runUI
import com.netease.live.login.interfaces.ILiveLogin
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.SMSLoginRequest
import com.netease.live.login.meta.UrsInitConfig
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.buffer
import okio.source
import unnamed.ActionEvent
import unnamed.AppPreferences
import unnamed.BaseViewModel
import unnamed.PhoneNumberValidator3
import unnamed.DataEventType
import unnamed.PhoneNumberValidator2
import unnamed.LoginLog
import unnamed.LoginPrefs
import unnamed.LoginState
import unnamed.LoginType
import unnamed.setupSampler
import unnamed.PhoneNumberValidator
import unnamed.PreferenceProvider
import unnamed.R
import unnamed.RegionUtils
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.SmsCodeTracker
import utils.EventTracker
import java.nio.charset.Charset
import java.util.Locale

/**
 * Kotlin runs the property initializers and the init block in textual order, so the init block
 * below can use the data sources and observers declared above it.
 */
class PhoneLoginViewModel : BaseViewModel() {

    /**
     * Countdown length in one-second ticks: with 60, nextStep emits 60, 59, ... 0 over one minute
     * before another code can be requested.
     */
    private val countdownTotal = 60
    private val sendTimeStats by lazy { SmsCodeTracker() }
    /**
     * Must stay below countdownTotal because CountdownHandler's constructor default reads that
     * field; if the two lines were swapped, the handler would start counting from 0.
     */
    private val countdownHandler = CountdownHandler()

    /**
     * Keyed by calling code; initPhoneRules fills it and getPhoneRule reads it with a fallback for
     * codes that are not present.
     */
    private val phoneRules = SparseArray<unnamed.PhoneNumberMatcher>()

    /**
     * 0 sends acquire and submit down the login path, 1 down the bind path; any other value gives
     * an empty request type in acquireSmsCode and makes submitSmsCode do nothing.
     */
    private var loginMode = 0
    private var pageKey = ""

    /**
     * Lazy, so PageTracker receives whatever pageKey holds at its first use; setPageKeyValue has
     * to run before the first pageTracker report, and later key changes are not picked up.
     */
    private val pageTracker by lazy { PageTracker(pageKey) }
    /**
     * Filled only by applyCountryList from the asset list, and regionObserver searches only this
     * list; it is separate from countryListMutable, which initCountryList fills with the built-in
     * entries.
     */
    private val countryList = ArrayList<CountryCalling>()
    private val smsHelper by lazy { PhoneLoginAntiCheatReportUtil(viewModelScope) }
    /**
     * Incremented each time startCountdown posts a countdown; once it reaches 2, the end of a
     * countdown or a failed login submission turns showCaptchaHint on.
     */
    private var retryCount = 0

    private val showCaptchaHint = MutableLiveData<Boolean>(false)
    /**
     * Reached when the input goes from filled to not filled. Because && binds tighter than ||, the
     * state test reads as: WaitInputPhone, or AlreadyInputPhone while a countdown is running.
     */
    private fun trackLoginAgainLog() {
        if (loginMode == 0
                && (loginStatus.value == LoginState.WaitInputPhone
                        || loginStatus.value == LoginState.AlreadyInputPhone
                                && countdownRunnable.running)
        ) {
            ActionEvent.createClick().report { mspm = "26.P4.S000.M000.K9.4181" }
        }
    }

    /**
     * Reports only in login mode, when the phone is accepted and no countdown is running, which is
     * the state in which a new code can be requested.
     */
    private fun trackBindAgainLog() {
        if (loginMode == 0
                && loginStatus.value == LoginState.AlreadyInputPhone
                && !countdownRunnable.running
        ) {
            ActionEvent.createClick().report { mspm = "26.P4.S000.M000.K8.4179" }
        }
    }
    /**
     * Invoked by countdownRunnable when a countdown reaches zero.
     */
    private fun trackBindPageLog() {
        if (loginMode == 0) {
            ActionEvent.createClick().report { mspm = "26.P5.S000.M000.K11.4183" }
        }
    }

    /**
     * Invoked from the block that startCountdown posts, once per countdown started.
     */
    private fun trackLoginPageLog() {
        if (loginMode == 0) {
            ActionEvent.createClick().report { mspm = "26.P5.S000.M000.K12.4185" }
        }
    }
    /**
     * Tries the quick Retrofit factory first; any Throwable it throws falls back to a plain create
     * on the same base Retrofit instance. The data sources below repeat this pattern for UserApi.
     */
    private val accountApi: AccountApi by lazy {
        val retrofit = RetrofitFactory.getRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(
                retrofit,
                AccountApi::class.java
            )
        } catch (t: Throwable) {
            retrofit.create(AccountApi::class.java)
        }
    }

    /**
     * Each otherLogin call fetches through this source and hands the returned LiveData back to its
     * caller; the params map is copied into a mutable map before the API call.
     */
    private val otherLoginDataSource by viewModelScope.load<Map<String, Any>, OtherLoginData> { params ->
        accountApi.accountOthers(params.toMutableMap())
    }

    /**
     * Each run publishes the current value to nextStep, then either finishes or decrements and
     * reposts itself 1000 ms later. When the published value is 0 it stops, resets the value to
     * countdownTotal for the next round and reports. Example with 60: the emissions are 60, 59,
     * ..., 1, 0, and the handler is back at 60 afterwards.
     */
    private val countdownRunnable = object : Runnable {
        // Set to true on each tick that reschedules and cleared by stopCountdown; startCountdown's
        // guard and isCountdownRunning read it.
        var running = false

        override fun run() {
            nextStepMutable.value = countdownHandler.countdownValue
            if (countdownHandler.countdownValue == 0) {
                stopCountdown()
                countdownHandler.countdownValue = countdownTotal
                trackBindPageLog()
                // retryCount was already incremented when this countdown was posted, so the hint
                // first appears at the end of the second countdown.
                if (retryCount >= 2) {
                    showCaptchaHint.value = true
                }
            } else {
                running = true
                countdownHandler.countdownValue -= 1
                countdownHandler.postDelayed(this, 1000) // 1 秒后执行
            }
        }

    }
    /**
     * Looked up from ServiceLocator on the first SMS call, not at construction.
     */
    private val liveLogin: ILiveLogin by lazy { ServiceLocator.getService(ILiveLogin::class.java) }

    /**
     * Receives every status from the login call, loading included, wrapped in a LoginParam built
     * from the current country code and phone number.
     */
    private val loginResultMutable =
        MutableLiveData<Resource<LoginParam, MiddleLoginUser>>()
    val loginResult: LiveData<Resource<LoginParam, MiddleLoginUser>> = loginResultMutable // LoginResult的登录结果

    /**
     * Bind-mode counterpart of loginResultMutable, filled by bindOverseasPhone.
     */
    private val bindResultMutable =
        MutableLiveData<Resource<LoginParam, MiddleLoginUser>>()

    val bindResult: LiveData<Resource<LoginParam, MiddleLoginUser>> = bindResultMutable

    private val facebookResultMutable =
        MutableLiveData<Resource<LoginParam, MiddleLoginUser>>()

    /**
     * The selected country. It is set by the user, applyCountryList, regionObserver or
     * loadDataFromAsset; each change is persisted by countryChangeObserver and recomputes
     * loginStatus.
     */
    private val countryCallingMutable = MutableLiveData<CountryCalling>()
    private val countryCalling: LiveData<CountryCalling> = countryCallingMutable
    /**
     * The calling code as text, so 62 becomes "62"; applyCountryList and regionObserver post it
     * together with the CountryCalling.
     */
    private val countryCodeMutable = MutableLiveData<String>()
    private val countryCodeText: LiveData<String> = countryCodeMutable

    private val phoneNumberMutable = MutableLiveData<String>()
    val phoneNumber: LiveData<String> = phoneNumberMutable

    /**
     * A mediator, so that changes to the country or the phone number recompute the state through
     * refreshPhoneInputStatus, while the explicit setters below overwrite it during the SMS flow.
     * LiveData only feeds mediator sources while loginStatus has an active observer.
     */
    private val loginStatusMutable = MediatorLiveData<LoginState>().apply {
        value = LoginState.WaitInputPhone
    }
    val loginStatus: LiveData<LoginState> = loginStatusMutable
    private val countryListMutable = MutableLiveData<List<CountryCalling>>()
    private val countryListLive: LiveData<List<CountryCalling>> = countryListMutable

    /**
     * Seconds left on the resend countdown, written on each tick by countdownRunnable.
     */
    private val nextStepMutable = MutableLiveData<Int>()
    val nextStep: LiveData<Int> = nextStepMutable

    /**
     * Holds 100 when checkCaptchaDailyLimit blocks, 200 when the captcha verifies and 300 when
     * verification fails or the input is blank.
     */
    private val captchaStatusMutable = MutableLiveData<Int>()
    private val captchaStatus: LiveData<Int> = captchaStatusMutable

    private val loginMethodInfoMutable = MutableLiveData<LoginMethodInfo>()
    private val loginMethodInfo: LiveData<LoginMethodInfo> = loginMethodInfoMutable
    private val loginMethodsResultMutable =
        MutableLiveData<Resource<Map<String, String>, LoginMethodInfo>>()
    val loginMethodsResult: LiveData<Resource<Map<String, String>, LoginMethodInfo>> =
        loginMethodsResultMutable

    /**
     * The String parameter is not used by the request; applyCountryList fetches with "".
     */
    private val regionDataSource by viewModelScope.load<String, IpRegion> {
        val retrofit = RetrofitFactory.getRetrofit()
        val api = try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, UserApi::class.java)
        } catch (t: Throwable) {
            retrofit.create(UserApi::class.java)
        }
        api.ipRegion()
    }
    /**
     * On success, selects the country whose ISO code equals the IP region code ignoring case, so
     * "id" matches "ID"; if nothing matches, the current choice stays. postValue lets this
     * override the fallback that applyCountryList has already posted. recordRegion runs only when
     * RegionUtils reports the China region.
     */
    private val regionObserver = Observer<Resource<String, IpRegion>> { resource ->
        if (resource.isSuccess) {
            val region = resource.data ?: return@Observer
            if (RegionUtils.isChinaRegion()) {
                region.recordRegion()
            }
            countryList.firstOrNull {
                it.countryCode.equals(region.regionCode, ignoreCase = true)
            }?.let { calling ->
                countryCallingMutable.postValue(calling)
                countryCodeMutable.postValue(calling.code.toString())
            }
        }
    }

    /**
     * Stores each selection's ISO code under "region"; apply writes it asynchronously.
     */
    private val countryChangeObserver = Observer<CountryCalling> { calling ->
        AppPreferences.put("region", calling.countryCode).apply()
    }

    private val captchaVerifySource by viewModelScope.load<Map<String, String>, CaptchaResult> { params ->
        val retrofit = RetrofitFactory.getRetrofit()
        val api = try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, UserApi::class.java)
        } catch (t: Throwable) {
            retrofit.create(UserApi::class.java)
        }
        api.verifyCaptcha(params)
    }

    /**
     * Success with data.success true gives 200; success with false or null data gives 300, and so
     * does an error; loading statuses change nothing.
     */
    private val captchaResultObserver = Observer<Resource<Map<String, String>, CaptchaResult>> { resource ->
        when {
            resource.isSuccess -> {
                captchaStatusMutable.value = if (resource.data?.success == true) 200 else 300
            }

            resource.isError -> {
                captchaStatusMutable.value = 300
            }
        }
    }

    private val loginMethodsDataSource by viewModelScope.load<Map<String, String>, LoginMethodInfo> { params ->
        val retrofit = RetrofitFactory.getRetrofit()
        val api = try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, UserApi::class.java)
        } catch (t: Throwable) {
            retrofit.create(UserApi::class.java)
        }
        api.fetchLoginMethods(params)
    }
    /**
     * Passes every resource through unchanged, loading states included.
     */
    private val loginMethodsObserver =
        Observer<Resource<Map<String, String>, LoginMethodInfo>> { resource ->
            loginMethodsResultMutable.value = resource
        }

    private val loginCheckSource by viewModelScope.load<Any, Any> {
        val countryCode = countryCalling.value?.code?.toString() ?: ""
        val phone = phoneNumber.value ?: ""
        val retrofit = RetrofitFactory.getRetrofit()
        val api = try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, UserApi::class.java)
        } catch (t: Throwable) {
            retrofit.create(UserApi::class.java)
        }
        api.loginCheck(countryCode, phone)
    }

    /**
     * Phone rules are set up before the mediator sources are added, because the sources call
     * isPhoneValid. observeForever is wrapped in runUI because LiveData only accepts it on the
     * main thread, and with no lifecycle owner these observers stay registered until they are
     * removed.
     */
    init {
        initPhoneRules()
        loginStatusMutable.addSource(countryCalling) { refreshPhoneInputStatus() }
        loginStatusMutable.addSource(phoneNumber) { refreshPhoneInputStatus() }
        initCountryList()
        runUI {
            regionDataSource.observeForever(regionObserver)
            captchaVerifySource.observeForever(captchaResultObserver)
            loginMethodsDataSource.observeForever(loginMethodsObserver)
            countryCallingMutable.observeForever(countryChangeObserver)
        }
    }

    private val smsResultCallback: (Resource<String, MiddleLoginUser>) -> Unit = { resource ->
        if (loginMode == 0) {
            loginResultMutable.value = Resource(
                resource.status,
                LoginParam(
                    resource.param2.orEmpty(),
                    countryCalling.value?.code?.toString() ?: "",
                    phoneNumber.value ?: "",
                    "phone"
                ),
                resource.data,
                resource.error,
                resource.code,
                resource.msg
            )
            if (!resource.isLoading) {
                val monitor = ServiceLocator.getService(Monitor::class.java)
                monitor.setupSampler("SMSMonitor")
                monitor.log(
                    "SMSMonitor",
                    1,
                    hashMapOf<String, Any?>(
                        "step" to "verifyAndLogin",
                        "isSuccess" to resource.isSuccess,
                        "countryCode" to countryCalling.value?.code?.toString(),
                        "code" to resource.code
                    )
                )
            }
        } else {
            bindResultMutable.value = Resource(
                resource.status,
                LoginParam(
                    resource.param2.orEmpty(),
                    countryCalling.value?.code?.toString() ?: "",
                    phoneNumber.value ?: "",
                    "phone"
                ),
                resource.data,
                resource.error,
                resource.code,
                resource.msg
            )
        }
        when (resource.status) {
            DataEventType.ERROR -> {
                if (resource.msg?.isNotEmpty() == true) {
                    ToastHelper.showToast(
                        String.format(
                            ApplicationWrapper.getInstance()
                                .getString(R.string.user_sms_error),
                            resource.msg,
                            resource.code
                        )
                    )
                } else {
                    ToastHelper.showToast(
                        String.format(
                            ApplicationWrapper.getInstance().getString(R.string.user_sms_error),
                            ApplicationWrapper.getInstance().getString(R.string.account_captchaVerifyError),
                            resource.code.toString()
                        )
                    )
                    setCodeErrorStatus()
                }
            }

            DataEventType.SUCCESS -> {
                setCodeYesStatus()
                sendTimeStats.setLoginSuccessTime(System.currentTimeMillis())
            }

            else -> {
            }
        }
    }

    /**
     * Built on the first loginWithFacebook call, with the URS config from UserModule.
     */
    private val facebookLoginHelper by lazy {
        FacebookLoginFlow(
            viewModelScope, UrsInitConfig(UserModule.getUrsInitConfig())
        )
    }

    /**
     * The page-show report runs before the state changes to SendingSms, and the page-enter report
     * runs after it.
     */
    private fun setSendingSmsStatus() {
        pageTrackerReportSmsSending()
        val status = LoginState.SendingSms
        LoginLog.log("loginStatus", status.toString())
        loginStatusMutable.value = status
        pageTrackerReportPageEnter()
    }

    /**
     * Debug builds put mainland China (86) first; every build then adds 62, 60, 63, 66 and 84,
     * each with names keyed by region code. Only countryListMutable is updated; the countryList
     * field and the selection stay untouched.
     */
    private fun initCountryList() {
        val countryList = ArrayList<CountryCalling>()
        if (AppUtils.isAppDebug()) {
            countryList.add(
                CountryCalling(
                    86, "CN",
                    mapOf(
                        "CN" to "\u4e2d\u56fd\u5185\u5730",
                        "US" to "China Mainland",
                        "ID" to "Tiongkok",
                        "TH" to "\u0e2a\u0e32\u0e18\u0e32\u0e23\u0e13\u0e23\u0e31\u0e10\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19\u0e08\u0e35\u0e19",
                        "MY" to "Republik Rakyat China",
                        "PH" to "China, the People's Republic of China (PRC)",
                        "VN" to "Trung Qu\u1ed1c",
                        "EG" to "\u062c\u0645\u0647\u0648\u0631\u064a\u0629 \u0627\u0644\u0635\u064a\u0646 \u0627\u0644\u0634\u0639\u0628\u064a\u0629"
                    )
                )
            )
        }
        countryList.add(
            CountryCalling(
                62, "ID",
                mapOf(
                    "CN" to "\u5370\u5ea6\u5c3c\u897f\u4e9a",
                    "US" to "Indonesia",
                    "ID" to "Indonesia",
                    "TH" to "\u0e2d\u0e34\u0e19\u0e42\u0e14\u0e19\u0e35\u0e40\u0e0b\u0e35\u0e22",
                    "MY" to "Indonesia",
                    "PH" to "Indonesia",
                    "VN" to "Indonesia",
                    "EG" to "\u0625\u0646\u062f\u0648\u0646\u064a\u0633\u064a\u0627"
                )
            )
        )
        countryList.add(
            CountryCalling(
                60, "MY",
                mapOf(
                    "CN" to "\u9a6c\u6765\u897f\u4e9a",
                    "US" to "Malaysia",
                    "ID" to "Malaysia",
                    "TH" to "\u0e21\u0e32\u0e40\u0e25\u0e40\u0e0b\u0e35\u0e22",
                    "MY" to "Malaysia",
                    "PH" to "Malaysia",
                    "VN" to "Malaysia",
                    "EG" to "\u0645\u0627\u0644\u064a\u0632\u064a\u0627"
                )
            )
        )
        countryList.add(
            CountryCalling(
                63, "PH",
                mapOf(
                    "CN" to "\u83f2\u5f8b\u5bbe",
                    "US" to "Philippines",
                    "ID" to "Pilipina",
                    "TH" to "\u0e1f\u0e34\u0e25\u0e34\u0e1b\u0e1b\u0e34\u0e19\u0e2a\u0e4c",
                    "MY" to "Filipina",
                    "PH" to "Pilipinas",
                    "VN" to "Philippines",
                    "EG" to "\u0641\u064a\u0644\u0628\u064a\u0646\u064a"
                )
            )
        )
        countryList.add(
            CountryCalling(
                66, "TH",
                mapOf(
                    "CN" to "\u6cf0\u56fd",
                    "US" to "Thailand",
                    "ID" to "Thailand",
                    "TH" to "\u0e44\u0e17\u0e22",
                    "MY" to "Thailand",
                    "PH" to "Thailand",
                    "VN" to "Th\u00e1i Lan",
                    "EG" to "\u062a\u0627\u064a\u0644\u0627\u0646\u062f"
                )
            )
        )
        countryList.add(
            CountryCalling(
                84, "VN",
                mapOf(
                    "CN" to "\u8d8a\u5357",
                    "US" to "Vietnam",
                    "ID" to "Vietnam",
                    "TH" to "\u0e40\u0e27\u0e35\u0e22\u0e14\u0e19\u0e32\u0e21",
                    "MY" to "Vietnam",
                    "PH" to "Viet Nam",
                    "VN" to "Vi\u1ec7t Nam",
                    "EG" to "\u0641\u064a\u062a\u0646\u0627\u0645"
                )
            )
        )

        // setValue requires the main thread and this runs from init, so the view model has to be
        // constructed on the main thread.
        countryListMutable.value = countryList
    }

    /**
     * Picks the starting country. It first matches the SIM network ISO against the list, ignoring
     * case, so "my" selects the 60 entry. If that ISO is empty or has no match, it asks for the IP
     * region and posts CountryCalling.ID() in the meantime; regionObserver may replace that choice
     * when the response arrives.
     */
    private fun applyCountryList(countryListData: List<CountryCalling>) {
        countryList.clear()
        countryList.addAll(countryListData)
        Locale.getDefault().country
        // 优先方案：根据运营商信息获取用户当前的国家/地区码
        val tm = ApplicationWrapper.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val country = tm.networkCountryIso
        val calling: CountryCalling?
        val userCalling: CountryCalling

        if (country.isNotEmpty()) {
            calling = countryListData.firstOrNull {
                it.countryCode.equals(country, ignoreCase = true)
            }
            // With no match, calling stays null and the ID fallback below is used until the region
            // request returns.
            if (calling == null) {
                runUI {
                    regionDataSource.fetch("")
                }
            }
        } else {
            runUI {
                regionDataSource.fetch("")
            }
            calling = null
        }
        userCalling = calling ?: CountryCalling.ID()
        // postValue because this runs on the IO coroutine started by loadDataFromAsset.
        countryCallingMutable.postValue(userCalling)
        countryCodeMutable.postValue(userCalling.code.toString())
    }

    /**
     * Only 86 and 62 get their own validators; every other code uses the default from
     * getPhoneRule.
     */
    private fun initPhoneRules() {
        phoneRules.put(86, PhoneNumberValidator3())
        phoneRules.put(62, PhoneNumberValidator())
    }

    /**
     * Records the login method on EventTracker and logs a login_query start step with the current
     * login stage; pageKey itself is only changed by setPageKeyValue.
     */
    fun setPageKey(type: String) {
        EventTracker.setLoginMethod(type)
        EventTracker.trackStep(
            "login_query", "start",
            mapOf(
                "loginType" to type,
                "initTag" to LoginPrefs.getLoginStage(),
                "ver" to 2,
            )
        )
    }

    // Reports the phone query steps of the login scenes only
    fun trackPhoneQuery(scene: String, step: String, errorCode: Int = 200) {
        if (scene != "login" && scene != "login_retry") {
            return
        }
        // acquireType is "first" for scene "login" and "retry" for "login_retry". The success step
        // always reports errorCode 200 whatever the argument is, and unknown steps produce an
        // empty map, so nothing is sent.
        val map = when (step) {
            "start" -> mapOf(
                "initTag" to LoginPrefs.getLoginStage(),
                "acquireType" to if (scene != "login") "retry" else "first"
            )

            "fail" -> mapOf(
                "initTag" to LoginPrefs.getLoginStage(),
                "acquireType" to if (scene != "login") "retry" else "first",
                "errorCode" to errorCode
            )

            "success" -> mapOf(
                "initTag" to LoginPrefs.getLoginStage(),
                "acquireType" to if (scene != "login") "retry" else "first",
                "errorCode" to 200
            )

            else -> emptyMap()
        }
        map.takeIf { it.isNotEmpty() }?.let {
            EventTracker.trackStep("phone_query", step, it)
        }
    }

    /**
     * Takes the previous and current input-filled flags; if nothing changed it does nothing,
     * becoming filled logs the bind-again click and becoming empty logs the login-again click.
     */
    fun onInputStateChanged(previous: Boolean, current: Boolean) {
        if (previous == current) {
            return
        }
        if (current) {
            trackBindAgainLog()
        } else {
            trackLoginAgainLog()
        }
    }

    fun getLoginMode(): Int {
        return loginMode
    }

    fun setLoginMode(mode: Int) {
        loginMode = mode
    }

    fun getPageKey() = pageKey
    fun setPageKeyValue(key: String) {
        pageKey = key
    }

    fun getCountryCalling() = countryCalling
    fun getCountryList() = countryListLive
    /**
     * Returns the backing list itself, so changes made by callers affect what regionObserver can
     * match.
     */
    fun getCountryCallingList(): ArrayList<CountryCalling> = countryList

    /**
     * setValue, so main thread only; it triggers refreshPhoneInputStatus through the mediator and
     * the persistence in countryChangeObserver.
     */
    fun setCountryCalling(calling: CountryCalling) {
        countryCallingMutable.value = calling
    }

    fun setPhoneNumber(phoneNumber: String) {
        phoneNumberMutable.value = phoneNumber
    }

    fun getCountryCode2() = countryCodeText

    fun getFacebookResult(): LiveData<Resource<LoginParam, MiddleLoginUser>> = facebookResultMutable
    fun getShowCaptchaHint(): LiveData<Boolean> = showCaptchaHint
    fun getCaptchaStatus() = captchaStatus

    /**
     * Codes without a registered rule get PhoneNumberValidator2: 60 falls back to it, while 62
     * gets PhoneNumberValidator.
     */
    fun getPhoneRule(code: Int) = phoneRules[code] ?: PhoneNumberValidator2()

    fun getSendTime() = sendTimeStats

    fun isCountdownRunning() = countdownRunnable.running

    /**
     * Used after a successful send; resetWaitInputCodeStatus sets the same state and is used after
     * a failed send.
     */
    private fun setWaitInputCodeStatus() {
        val status = LoginState.WaitInputCode
        LoginLog.log("loginStatus", status.toString())
        loginStatusMutable.value = status
    }

    fun resetWaitInputCodeStatus() {
        val status = LoginState.WaitInputCode
        LoginLog.log("loginStatus", status.toString())
        loginStatusMutable.value = status
    }

    /**
     * Reports page hide before the switch back to phone input and page leave after it.
     */
    fun setAlreadyInputPhoneStatus() {
        pageTrackerReportBackToPhone()
        val status = LoginState.AlreadyInputPhone
        LoginLog.log("loginStatus", status.toString())
        loginStatusMutable.value = status
        pageTrackerReportPageLeave()
    }

    fun setAlreadyInputCodeStatus() {
        val status = LoginState.AlreadyInputCode
        LoginLog.log("loginStatus", status.toString())
        loginStatusMutable.value = status
    }

    fun setCodeYesStatus() {
        val status = LoginState.CodeYes
        LoginLog.log("loginStatus", status.toString())
        loginStatusMutable.value = status
    }

    fun setCodeErrorStatus() {
        val status = LoginState.CodeError
        LoginLog.log("loginStatus", status.toString())
        loginStatusMutable.value = status
    }

    /**
     * Returns early while a countdown is ticking. removeCallbacks drops any queued tick before the
     * post, and the posted block runs the first tick at once, then counts the retry and logs.
     */
    fun startCountdown() {
        if (countdownRunnable.running) {
            return
        }
        countdownHandler.removeCallbacks(countdownRunnable)
        countdownHandler.post {
            countdownRunnable.run()
            retryCount++
            trackLoginPageLog()
        }
    }

    /**
     * Clearing running lets the next startCountdown go ahead; removing callbacks cancels the tick
     * that is already queued.
     */
    private fun stopCountdown() {
        countdownRunnable.running = false
        countdownHandler.removeCallbacks(countdownRunnable)
    }

    /**
     * The result comes back through loginMethodsObserver into loginMethodsResult, not as a return
     * value.
     */
    fun fetchLoginMethods(mediaSource: String, regionCode: String) {
        loginMethodsDataSource.fetch(
            mapOf(
                "mediaSource" to mediaSource,
                "regionCode" to regionCode
            )
        )
    }

    /**
     * Renames the request fields to the API's parameter names, for example phone becomes "number";
     * the caller observes the returned LiveData.
     */
    fun otherLogin(request: OtherLoginRequest): LiveData<Resource<Map<String, Any>, OtherLoginData>> {
        val params = mapOf<String, Any>(
            "code" to request.code,
            "number" to request.phone,
            "mediaSource" to request.mediaSource,
            "regionCode" to request.regionCode,
            "appSource" to request.appSource
        )
        return otherLoginDataSource.fetch(params)
    }

    /**
     * Reads and parses result.json on the IO dispatcher, and a null parse becomes an empty list.
     * When both a country code and a phone are given, for example "62" and "8123", it selects the
     * matching entry and sets the phone on the main thread and skips applyCountryList. A
     * non-numeric code or no match leaves the country as it is but still sets the phone. Otherwise
     * applyCountryList picks the country from SIM or IP data.
     */
    fun loadDataFromAsset(phone: String?, countryCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val stream = ApplicationWrapper.getInstance().resources.assets.open("result.json")
            val source = stream.source()
            val bufferedSource = source.buffer()
            val json = bufferedSource.readString(Charset.defaultCharset())
            // Closes the buffered source first, then the raw source and the asset stream beneath
            // it.
            bufferedSource.close()
            source.close()
            stream.close()
            val moshi = ServiceLocator.getService(INetworkService::class.java).moshi
            val list = moshi.adapter<List<CountryCalling>>(
                Types.newParameterizedType(List::class.java, CountryCalling::class.java)
            ).fromJson(json) ?: emptyList()
            if (!countryCode.isNullOrEmpty() && !phone.isNullOrEmpty()) {
                runUI {
                    countryCode.toIntOrNull()?.let { code ->
                        list.firstOrNull { it.code == code }?.let { calling ->
                            setCountryCalling(calling)
                        }
                    }
                    setPhoneNumber(phone)
                }
            } else {
                applyCountryList(list)
            }
        }
    }

    /**
     * Stops the countdown first so that no queued tick runs on a cleared model; observers added
     * with observeForever are not removed by lifecycle and have to be detached by hand.
     */
    override fun onCleared() {
        stopCountdown()
        super.onCleared()
        regionDataSource.removeObserver(regionObserver)
        countryCalling.removeObserver(countryChangeObserver)
    }

    /**
     * Writes only when the state actually differs, which avoids a duplicate emission and log
     * entry.
     */
    fun ensureWaitInputCodeStatus() {
        val status = LoginState.WaitInputCode
        if (loginStatus.value != status) {
            LoginLog.log("loginStatus", status.toString())
            loginStatusMutable.value = status
        }
    }

    /**
     * Keeps one record for all numbers: if the last captcha was under 24 hours ago it blocks,
     * posts 100 and returns true. Example: last at 10:00, now 09:00 the next day is 23 hours, so
     * it is blocked; at 11:00 it is 25 hours, so the new time is stored and it returns false. With
     * no country or no phone it returns false and leaves the preferences untouched.
     */
    fun checkCaptchaDailyLimit(
        scene: String,
        countDown: Boolean = false,
    ): Boolean {
        val countryCode = countryCalling.value
        if (countryCode != null) {
            val phoneNum = phoneNumber.value
            if (phoneNum != null) {
                val timestamp = System.currentTimeMillis()
                val prefs = CommonPreferenceUtils.getPreference("captchaRecords")
                val lastCaptchaTime = prefs.getLong("lastCaptchaTime", 0L)
                if (timestamp - lastCaptchaTime < DateUtils.DAY_IN_MILLIS) {
                    EventTracker.trackStep("captcha", "limit", mapOf("scene" to scene))
                    captchaStatusMutable.postValue(100)
                    return true
                } else {
                    prefs.put("lastCaptchaTime", timestamp).apply()
                    // "$countryCode" interpolates the CountryCalling object's toString, not only
                    // its numeric code.
                    prefs.put("lastCaptchaPhone", "$countryCode|$phoneNum").apply()
                }
            }
        }
        return false
    }

    /**
     * Null or blank input posts 300 with no request; otherwise the outcome comes back through
     * captchaResultObserver.
     */
    fun captchaVerify(validate: String?) {
        if (validate.isNullOrBlank()) {
            captchaStatusMutable.value = 300
            return
        }
        captchaVerifySource.fetch(
            mapOf(
                "captchaId" to "YOUR_CAPTCHA_ID",
                "validate" to validate
            )
        )
    }

    /**
     * Only modes 0 and 1 are handled; any other mode ignores the code.
     */
    fun submitSmsCode(currentCode: String) {
        when (loginMode) {
            0 -> {
                submitPhone(currentCode)
            }

            1 -> {
                bindOverseasPhone(currentCode)
            }
        }
    }

    /**
     * Returns silently if the country or the phone is missing. The tracking key joins the code and
     * the number, so 62 and "8123" give "628123", and durations use elapsedRealtime, which is
     * monotonic.
     */
    private fun submitPhone(verCode: String) {
        val countryCode = countryCalling.value ?: return
        val mobile = phoneNumber.value ?: return
        val phone = mobile
        EventTracker.trackVerify(
            "start",
            countryCode.code.toString() + phone,
            0L,
            mapOf("sense" to "login", "verCode" to verCode)
        )
        val startTime = SystemClock.elapsedRealtime()
        liveLogin.overSeaPhoneLogin(
            SMSLoginRequest(
                countryCode.code.toString(),
                mobile,
                verCode
            ).apply {
                type = LoginType.phoneLogin.name
            }) { result ->
            loginResultMutable.value = Resource(
                result.status,
                LoginParam(
                    result.param2.orEmpty(),
                    countryCalling.value?.code?.toString() ?: "",
                    phoneNumber.value ?: "",
                    "phone"
                ),
                result.data,
                result.error,
                result.code,
                result.msg
            )
            // The monitor records only final outcomes, not the loading emissions.
            if (!result.isLoading) {
                val monitor = ServiceLocator.getService(Monitor::class.java)
                monitor.setupSampler("SMSMonitor")
                monitor.log(
                    "SMSMonitor",
                    1,
                    hashMapOf<String, Any?>(
                        "step" to "verifyAndLogin",
                        "isSuccess" to result.isSuccess,
                        "countryCode" to countryCalling.value?.code?.toString(),
                        "code" to result.code
                    )
                )
            }
            when (result.status) {
                DataEventType.ERROR -> {
                    // Passes the failure code and number to the anti-cheat reporter, which decides
                    // on its own whether to report.
                    smsHelper.reportIfAntiCheatCode(result.code, countryCode.code.toString(), mobile)
                    EventTracker.trackVerify(
                        "fail", countryCode.code.toString() + phone,
                        SystemClock.elapsedRealtime() - startTime,
                        mapOf(
                            "sense" to "login",
                            "verCode" to verCode,
                            "code" to result.code,
                            "message" to result.msg.orEmpty(),
                            "exception" to result.error?.message.orEmpty()
                        )
                    )
                    // A server message is shown as it is; without one, a generic message with the
                    // code is shown and the state moves to CodeError.
                    if (result.msg?.isNotEmpty() == true) {
                        ToastHelper.showToast(
                            result.msg
                        )
                    } else {
                        ToastHelper.showToast(
                            String.format(
                                ApplicationWrapper.getInstance()
                                    .getString(R.string.user_sms_error),
                                ApplicationWrapper.getInstance().getString(R.string.account_captchaVerifyError),
                                result.code.toString()
                            )
                        )
                        setCodeErrorStatus()
                    }
                    // The same captcha-hint threshold as at the end of the countdown, applied here
                    // to failed login attempts.
                    if (retryCount >= 2) {
                        showCaptchaHint.value = true
                    }
                }

                DataEventType.SUCCESS -> {
                    EventTracker.trackVerify(
                        "success", countryCode.code.toString() + phone,
                        SystemClock.elapsedRealtime() - startTime,
                        mapOf("sense" to "login", "verCode" to verCode)
                    )
                    setCodeYesStatus()
                    sendTimeStats.setLoginSuccessTime(System.currentTimeMillis())
                }

                else -> {}
            }
        }
    }

    /**
     * Mirrors submitPhone for bind mode, without the monitor log, the anti-cheat report or the
     * captcha hint; a server message is formatted into user_sms_error together with the code.
     */
    private fun bindOverseasPhone(verCode: String) {
        val countryCode = countryCalling.value ?: return
        val mobile = phoneNumber.value ?: return
        val phone = mobile
        EventTracker.trackVerify(
            "start",
            countryCode.code.toString() + phone,
            0L,
            mapOf("sense" to "bind", "verCode" to verCode)
        )
        val startTime = SystemClock.elapsedRealtime()
        liveLogin.overSeaBindPhone(
            SMSLoginRequest(
                countryCode.code.toString(),
                mobile,
                verCode
            ).apply { type = LoginType.SnsLoginBindPhone.name }
        ) { result ->
            bindResultMutable.value = Resource(
                result.status,
                LoginParam(
                    result.param2.orEmpty(),
                    countryCalling.value?.code?.toString() ?: "",
                    phoneNumber.value ?: "",
                    "phone"
                ),
                result.data,
                result.error,
                result.code,
                result.msg
            )
            when (result.status) {
                DataEventType.ERROR -> {
                    EventTracker.trackVerify(
                        "fail", countryCode.code.toString() + phone,
                        SystemClock.elapsedRealtime() - startTime,
                        mapOf(
                            "sense" to "bind",
                            "verCode" to verCode,
                            "code" to result.code,
                            "message" to result.msg.orEmpty(),
                            "exception" to result.error?.message.orEmpty()
                        )
                    )
                    if (result.msg?.isNotEmpty() == true) {
                        ToastHelper.showToast(
                            String.format(
                                ApplicationWrapper.getInstance()
                                    .getString(R.string.user_sms_error),
                                result.msg,
                                result.code
                            )
                        )
                    } else {
                        ToastHelper.showToast(
                            String.format(
                                ApplicationWrapper.getInstance()
                                    .getString(R.string.user_sms_error),
                                ApplicationWrapper.getInstance().getString(R.string.account_captchaVerifyError),
                                result.code.toString()
                            )
                        )
                        setCodeErrorStatus()
                    }
                }

                DataEventType.SUCCESS -> {
                    EventTracker.trackVerify(
                        "success", countryCode.code.toString() + phone,
                        SystemClock.elapsedRealtime() - startTime,
                        mapOf("sense" to "bind", "verCode" to verCode)
                    )
                    setCodeYesStatus()
                    sendTimeStats.setLoginSuccessTime(System.currentTimeMillis())
                }

                else -> {}
            }
        }
    }

    /**
     * Requests an SMS code for the selected country and phone, drives the activity's loading
     * dialog and, on success, starts the resend countdown and moves to code input.
     */
    fun acquireSmsCode(
        phoneLoginActivity: PhoneLoginActivity,
        type: String,
        isRetry: Boolean = false,
    ) {
        val countryCodeObj = countryCalling.value ?: return
        val mobile = phoneNumber.value ?: return
        // Retries skip the SendingSms state and its page reports, so the current screen stays.
        if (!isRetry) {
            setSendingSmsStatus()
        }
        val code = countryCodeObj.code.toString()
        val phone = mobile
        val request = SMSLoginRequest(code, phone)
        // The request type tells the login service which flow the code is for.
        request.type = when (loginMode) {
            0 -> "phoneLoginAcquireCode"
            1 -> "phoneBindAcquireCode"
            else -> ""
        }
        val isLogin = loginMode == 0
        val isAcquire = type == "acquire"
        // Login mode with type "acquire" gives "login", login mode with any other type gives
        // "login_retry", and bind mode gives "bind" or "bind_retry" in the same way; only the
        // login scenes reach trackPhoneQuery's reports.
        val sense = if (isLogin && isAcquire) {
            "login"
        } else if (isLogin && !isAcquire) {
            "login_retry"
        } else if (!isLogin && isAcquire) {
            "bind"
        } else if (!isLogin && !isAcquire) {
            "bind_retry"
        } else {
            "\u5f02\u5e38"
        }
        val startTime = SystemClock.elapsedRealtime()
        EventTracker.trackQuery(
            "start",
            countryCodeObj.code.toString() + phone,
            0L,
            mapOf("sense" to sense)
        )
        trackPhoneQuery(sense, "start")
        // The callback runs once per status: a loading status shows the dialog and any other
        // status dismisses it.
        liveLogin.overSeaAcquireSMSCode(request) { result ->
            if (result.status == DataEventType.LOADING) {
                phoneLoginActivity.showLoading()
            } else {
                phoneLoginActivity.dismissLoading()
            }
            when (result.status) {
                DataEventType.SUCCESS -> {
                    EventTracker.trackQuery(
                        "success",
                        countryCodeObj.code.toString() + phone,
                        SystemClock.elapsedRealtime() - startTime,
                        mapOf("sense" to sense)
                    )
                    trackPhoneQuery(sense, "success")
                    ToastHelper.showToast(R.string.account_captchSendSuccess)
                    // The countdown starts before the state changes, so isCountdownRunning can be
                    // read alongside the new WaitInputCode state.
                    startCountdown()
                    setWaitInputCodeStatus()
                    sendTimeStats.setSendSuccessTime(System.currentTimeMillis())
                    val monitor = ServiceLocator.getService(Monitor::class.java)
                    monitor.setupSampler("SMSMonitor")
                    monitor.log(
                        "SMSMonitor",
                        1,
                        hashMapOf<String, Any?>(
                            "step" to "sendSmsCode",
                            "isSuccess" to true,
                            "countryCode" to countryCodeObj.code,
                            "phone" to phone
                        )
                    )
                }

                DataEventType.ERROR -> {
                    EventTracker.trackQuery(
                        "fail", countryCodeObj.code.toString() + phone,
                        SystemClock.elapsedRealtime() - startTime,
                        mapOf(
                            "sense" to sense,
                            "code" to result.code,
                            "message" to result.msg.orEmpty(),
                            "exception" to result.error?.message.orEmpty()
                        )
                    )
                    trackPhoneQuery(sense, "fail", result.code)
                    val errorCode = result.code
                    ToastHelper.showToast(result.msg)
                    // A failure also ends in WaitInputCode, through the public reset setter.
                    resetWaitInputCodeStatus()
                    val monitor = ServiceLocator.getService(Monitor::class.java)
                    monitor.setupSampler("SMSMonitor")
                    monitor.log(
                        "SMSMonitor",
                        1,
                        hashMapOf<String, Any?>(
                            "step" to "sendSmsCode",
                            "isSuccess" to false,
                            "countryCode" to countryCodeObj.code,
                            "code" to errorCode,
                            "phone" to phone
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * The outcome goes to getFacebookResult with empty country and phone fields, since no phone
     * number is involved.
     */
    fun loginWithFacebook(fragmentActivity: FragmentActivity) {
        setPageKey("facebookLogin")
        facebookLoginHelper.login(fragmentActivity) { outcome ->
            facebookResultMutable.value = Resource(
                outcome.status,
                LoginParam(
                    outcome.param2 ?: "",
                    "",
                    "",
                    "facebook"
                ),
                outcome.data,
                outcome.error,
                outcome.code,
                outcome.msg
            )
        }
    }

    /**
     * Maps a page-hide report onto the lazily created PageTracker.
     */
    fun pageTrackerReportBackToPhone() {
        pageTracker.reportPageHide()
    }

    fun pageTrackerReportPageEnter() {
        pageTracker.reportPageEnter()
    }

    fun pageTrackerReportSmsSending() {
        pageTracker.reportPageShow()
    }

    fun pageTrackerReportPageLeave() {
        pageTracker.reportPageLeave()
    }

    /**
     * Returns true when no country is selected; otherwise it checks the number with that country's
     * rule, treating a missing number as "".
     */
    fun isPhoneValid(): Boolean {
        val targetCalling = countryCalling.value ?: return true
        val rule = getPhoneRule(targetCalling.code)
        return rule.isValidNumber(phoneNumber.value ?: "")
    }

    /**
     * The null check has to come first: isPhoneValid returns true without a country, so checking
     * it first would mark AlreadyInputPhone while no country is set.
     */
    private fun refreshPhoneInputStatus() {
        val status = when {
            countryCallingMutable.value == null -> LoginState.WaitInputPhone
            isPhoneValid() -> LoginState.AlreadyInputPhone
            else -> LoginState.WaitInputPhone
        }
        LoginLog.log("loginStatus", status)
        loginStatusMutable.value = status
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the view model, and the
     * countdown ticks run there. It is inner so that its default can read countdownTotal;
     * countdownValue holds the seconds left and is changed by countdownRunnable.
     */
    private inner class CountdownHandler(var countdownValue: Int = countdownTotal) : Handler()
}
