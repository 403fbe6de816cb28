/*
 * Runs the bind-phone form inside the invite dialog: it holds the chosen country, phone number and
 * SMS code, and derives whether the code may be requested and whether binding may be submitted.
 * Input setters feed LiveData that MediatorLiveData chains recompute in order: country and phone
 * update loginStep, loginStep plus the shared countdown flag update acquireCodeState, and
 * loginStep plus SMS code plus requestState update submitState. Network calls go through the
 * ILiveLogin service, with results shown in the dialog, toasts, tracking events and a monitor log.
 * The default country comes from the SIM network ISO, falling back to an IP region lookup.
 */
package com.netease.bae.user.invitebindphone

import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.period.IpRegion
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import com.netease.bae.user.profilecommon.UserApi
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.im.session.runUI
import com.netease.live.login.interfaces.ILiveAbroadLogin
import com.netease.live.login.interfaces.ILiveLogin
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.SMSLoginRequest
import com.squareup.moshi.Types
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.buffer
import okio.source
import unnamed.BaseViewModel
import unnamed.PhoneNumberValidator3
import unnamed.CountdownState
import unnamed.PhoneNumberValidator2
import unnamed.LoginState
import unnamed.LoginType
import unnamed.PhoneNumberMatcher
import unnamed.PhoneNumberValidator
import unnamed.PreferenceProvider
import unnamed.RegionUtils
import unnamed.Resource
import unnamed.ResourceStatus
import unnamed.ServiceLocator
import unnamed.SubmitState
import unnamed.UserStrings
import unnamed.ensureSampler
import utils.EventTracker

/**
 * Lives on BaseViewModel, so it is cleared with its owner; onCleared detaches the two
 * observeForever observers registered in init.
 */
class PhoneBindViewModel : BaseViewModel() {

    /**
     * Resolved lazily on first use, so the service is only looked up once a code request or bind
     * actually runs.
     */
    private val liveLogin by lazy {
        ServiceLocator.instance.getService(ILiveLogin::class.java)
    }
    /**
     * Phone rules keyed by calling code; codes not registered here fall back to
     * PhoneNumberValidator2 in getPhoneValidator.
     */
    private val phoneValidators = SparseArray<PhoneNumberMatcher>()
    private val selectedCountry = MutableLiveData<CountryCalling>()
    val selectedCountryData: LiveData<CountryCalling> = selectedCountry

    private val phoneNumber = MutableLiveData<String>()
    private val phoneNumberData: LiveData<String> = phoneNumber

    private val smsCode = MutableLiveData<String>()
    private val smsCodeData: LiveData<String> = smsCode

    private val loginStep = MediatorLiveData<LoginState>()//input step
    private val acquireCodeState = MediatorLiveData<CountdownState>()
    internal val acquireCodeStateData: LiveData<CountdownState> = acquireCodeState

    private val submitState = MediatorLiveData<SubmitState>()
    val submitStateData: LiveData<SubmitState> = submitState

    /**
     * Filled only by applyCountryList; regionObserver searches this list, so a region result that
     * arrives before it is filled matches nothing.
     */
    val countryCallings = arrayListOf<CountryCalling>()
    private val callingCodeText = MutableLiveData<String>()
    val callingCodeTextData: LiveData<String> = callingCodeText

    private val countryList = MutableLiveData<List<CountryCalling>>()
    val countryListData: LiveData<List<CountryCalling>> = countryList

    /**
     * Mirrors the status of the latest bind request so that submitState can show a Loading state
     * while that request is in flight.
     */
    val requestState = MutableLiveData<ResourceStatus>()
    /**
     * Tries to build UserApi through the quick Retrofit factory and falls back to the plain app
     * Retrofit if that throws, then uses the service's ipRegion call as the data source; load is
     * triggered from applyCountryList.
     */
    private val regionDataSource by DataSourceFactory.lazyDataSource<String, IpRegion>(viewModelScope) {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            val quickCreate =
                RetrofitFactory.getQuickRetrofit().create(appRetrofit, UserApi::class.java)
            quickCreate
        }.getOrElse {
            appRetrofit.create(UserApi::class.java)
        }.ipRegion()
    }
    /**
     * Ignores loading and error results. On success it records the region on China channels, then
     * picks the first country whose countryCode equals regionCode ignoring case. postValue is used
     * so the update is safe from any thread; if nothing matches, the current selection stays.
     */
    private val regionObserver = Observer<Resource<String, IpRegion>> { res ->
        if (res.isSuccess) {
            val data = res.data ?: return@Observer
            if (RegionUtils.isChinaChannel()) {
                data.recordRegion()
            }

            countryCallings
                .firstOrNull {
                    it.countryCode.equals(
                        data.regionCode,
                        true
                    )
                }?.also {
                    selectedCountry.postValue(it)
                    callingCodeText.postValue(it.code.toString())
                }
        }
    }
    /**
     * Every selected country is persisted under the "region" preference key, including the default
     * set by applyCountryList.
     */
    private val countryObserver = Observer<CountryCalling> { selectCountry ->
        saveCountryCode(selectCountry)
    }

    private fun saveCountryCode(selectCountry: CountryCalling) {
        PreferenceProvider.set("region", selectCountry.countryCode)
    }

    /**
     * Initial values are set before the sources are attached, so the derived states start as
     * WaitInputPhone and Disable. MediatorLiveData only reacts to its sources while it has active
     * observers itself.
     */
    init {
        loginStep.value = LoginState.WaitInputPhone
        acquireCodeState.value = CountdownState.Disable
        registerPhoneValidators()

        loginStep.addSource(selectedCountryData) {
            onCountryChanged(it)
        }
        loginStep.addSource(phoneNumberData) {
            onPhoneNumberChanged(it)
        }
        acquireCodeState.addSource(loginStep) {
            onLoginStepChangedForAcquire(it)
        }
        acquireCodeState.addSource(InviteBindPhoneCountdown.sendEnabledData) {
            onAgreementStateChanged(it)
        }
        submitState.addSource(loginStep) {
            onLoginStepChangedForSubmit(it)
        }
        submitState.addSource(smsCodeData) {
            onSmsCodeChanged(it)
        }
        submitState.addSource(requestState) {
            onRequestStateChanged(it)
        }

        // observeForever must be called on the main thread, hence runUI. These observers are not
        // tied to a lifecycle, so they run until onCleared removes them.
        runUI {
            regionDataSource.observeForever(regionObserver)
            selectedCountry.observeForever(countryObserver)
        }

        initCountryList()
    }

    /**
     * Builds the fixed list of selectable countries. The 86 entry is added only in debug builds.
     * Each entry's names map is keyed by a country code used to pick the display name.
     */
    private fun initCountryList() {
        val countryList = arrayListOf<CountryCalling>()

        if (AppUtils.isAppDebug()) {
            countryList.add(
                CountryCalling(
                    code = 86, countryCode = "CN",
                    names = mapOf(
                        "CN" to "中国内地",
                        "US" to "China Mainland",
                        "ID" to "Tiongkok",
                        "TH" to "สาธารณรัฐประชาชนจีน",
                        "MY" to "Republik Rakyat China",
                        "PH" to "China, the People's Republic of China (PRC)",
                        "VN" to "Trung Quốc",
                        "EG" to "جمهورية الصين الشعبية"
                    )
                )
            )
        }
        countryList.add(
            CountryCalling(
                code = 62, countryCode = "ID",
                names = mapOf(
                    "CN" to "印度尼西亚",
                    "US" to "Indonesia",
                    "ID" to "Indonesia",
                    "TH" to "อินโดนีเซีย",
                    "MY" to "Indonesia",
                    "PH" to "Indonesia",
                    "VN" to "Indonesia",
                    "EG" to "إندونيسيا"
                )
            )
        )
        countryList.add(
            CountryCalling(
                code = 60, countryCode = "MY",
                names = mapOf(
                    "CN" to "马来西亚",
                    "US" to "Malaysia",
                    "ID" to "Malaysia",
                    "TH" to "มาเลเซีย",
                    "MY" to "Malaysia",
                    "PH" to "Malaysia",
                    "VN" to "Malaysia",
                    "EG" to "ماليزيا"
                )
            )
        )
        countryList.add(
            CountryCalling(
                code = 63, countryCode = "PH",
                names = mapOf(
                    "CN" to "菲律宾",
                    "US" to "Philippines",
                    "ID" to "Pilipina",
                    "TH" to "ฟิลิปปินส์",
                    "MY" to "Filipina",
                    "PH" to "Pilipinas",
                    "VN" to "Philippines",
                    "EG" to "فيلبيني"
                )
            )
        )
        countryList.add(
            CountryCalling(
                code = 66, countryCode = "TH",
                names = mapOf(
                    "CN" to "泰国",
                    "US" to "Thailand",
                    "ID" to "Thailand",
                    "TH" to "ไทย",
                    "MY" to "Thailand",
                    "PH" to "Thailand",
                    "VN" to "Thái Lan",
                    "EG" to "تايلاند"
                )
            )
        )
        countryList.add(
            CountryCalling(
                code = 84, countryCode = "VN",
                names = mapOf(
                    "CN" to "越南",
                    "US" to "Vietnam",
                    "ID" to "Vietnam",
                    "TH" to "เวียดนาม",
                    "MY" to "Vietnam",
                    "PH" to "Viet Nam",
                    "VN" to "Việt Nam",
                    "EG" to "فيتنام"
                )
            )
        )
        this.countryList.value = countryList
    }

    /**
     * Only 86 and 62 get dedicated validators; every other code uses the fallback.
     */
    private fun registerPhoneValidators() {
        phoneValidators.put(86, PhoneNumberValidator3())//中国
        phoneValidators.put(62, PhoneNumberValidator())//印尼
    }

    private fun onRequestStateChanged(state: ResourceStatus) {
        updateSubmitState()
    }

    private fun onCountryChanged(selectedCountry: CountryCalling?) {
        updateLoginStep()
    }

    private fun onPhoneNumberChanged(number: String?) {
        updateLoginStep()
    }

    /**
     * The number counts as entered only when a country is selected and the validator for its code
     * accepts the number; either condition failing keeps WaitInputPhone.
     */
    private fun updateLoginStep() {
        val selectedCountry = selectedCountry.value
        if (selectedCountry == null) {
            loginStep.value = LoginState.WaitInputPhone
        } else if (!isPhoneNumberValid()) {
            loginStep.value = LoginState.WaitInputPhone
        } else {
            loginStep.value = LoginState.AlreadyInputPhone
        }
    }

    private fun onLoginStepChangedForAcquire(state: LoginState) {
        updateAcquireCodeState()
    }

    private fun onAgreementStateChanged(agreementState: Boolean) {
        updateAcquireCodeState()
    }

    /**
     * The shared sendEnabledData flag decides first. When it is false or null, the button shows
     * Countdown whatever the input state. Only when it is true does a valid phone give Normal,
     * otherwise Disable.
     */
    private fun updateAcquireCodeState() {
        if (InviteBindPhoneCountdown.sendEnabledData.value == true) {
            if (loginStep.value == LoginState.AlreadyInputPhone) {
                acquireCodeState.value = CountdownState.Normal
            } else {
                acquireCodeState.value = CountdownState.Disable
            }
        } else {
            acquireCodeState.value = CountdownState.Countdown
        }
    }


    private fun onLoginStepChangedForSubmit(state: LoginState) {
        updateSubmitState()
    }

    private fun onSmsCodeChanged(code: String?) {
        updateSubmitState()
    }

    /**
     * Submit needs a valid phone and an SMS code of exactly six characters. For example, a valid
     * phone with code "12345" gives Disable, "123456" gives Normal, and "123456" while
     * requestState is LOADING gives Loading. A null code fails the length check.
     */
    private fun updateSubmitState() {
        if (loginStep.value == LoginState.AlreadyInputPhone
            && smsCodeData.value?.length == 6
            && requestState.value == ResourceStatus.LOADING
        ) {
            submitState.value = SubmitState.Loading
        } else {
            submitState.value =
                if (loginStep.value == LoginState.AlreadyInputPhone && smsCodeData.value?.length == 6) {
                    SubmitState.Normal
                } else {
                    SubmitState.Disable
                }
        }
    }


    /**
     * Returns without doing anything if the country or phone is unset. The tracking key
     * concatenates calling code and number, for example 62 and "8123" give "628123". The start
     * time is taken before the call so the callback can report the elapsed time.
     */
    fun acquireSmsCode(dialog: InviteBindPhoneDialog) {
        val country = selectedCountryData.value ?: return
        val phone = phoneNumberData.value ?: return
        val request = SMSLoginRequest(country.code.toString(), phone)
        request.type = "phoneBindAcquireCode"
        val acquireCodeStartTime = SystemClock.elapsedRealtime()
        EventTracker.trackQuery("start", "${country.code}${phone}", 0L,
            mapOf("sense" to "bind")
        )
        liveLogin.overSeaAcquireSMSCode(
            request, SendSmsCodeCallback(
                dialog, country, phone, acquireCodeStartTime,
                "bind"
            )
        )
    }

    /**
     * Implements the function type expected by overSeaAcquireSMSCode. It carries the request
     * context so that each result can be tracked with the same key and the elapsed time.
     */
    private class SendSmsCodeCallback(
        private val dialog: InviteBindPhoneDialog,
        private val calling: CountryCalling,
        private val phone: String,
        private val startTime: Long,
        private val sense: String,
    ) : (Resource<String, MiddleLoginUser>) -> Unit {

        /**
         * Any status other than LOADING dismisses the loading dialog, so a result always closes
         * the one that LOADING opened.
         */
        override fun invoke(res: Resource<String, MiddleLoginUser>) {
            if (res.status == ResourceStatus.LOADING) {
                dialog.showLoadingDialog()
            } else {
                dialog.dismissLoadingDialog()
            }
            when (res.status) {
                ResourceStatus.SUCCESS -> {
                    EventTracker.trackQuery("success", "${calling.code}${phone}",
                        SystemClock.elapsedRealtime() - startTime,
                        mapOf(
                            "sense" to sense,
                        )
                    )
                    ToastHelper.showToast(UserStrings.account_captchSendSuccess)

                    // Starts the shared countdown held by InviteBindPhoneCountdown;
                    // acquireCodeState watches its sendEnabledData flag.
                    InviteBindPhoneCountdown.startCountdown()
                    val monitor = ServiceLocator.instance.getService(Monitor::class.java)
                    monitor.ensureSampler("SMSMonitor")
                    monitor.log("SMSMonitor", 1, hashMapOf<String, Any>(
                        "step" to "sendSmsCode",
                        "isSuccess" to true,
                        "countryCode" to calling.code,
                        "phone" to phone
                    ))
                }
                ResourceStatus.ERROR -> {
                    EventTracker.trackQuery("fail", "${calling.code}${phone}",
                        SystemClock.elapsedRealtime() - startTime,
                        mapOf(
                            "sense" to sense,
                            "code" to res.code,
                            "message" to (res.msg ?: ""),
                            "exception" to (res.error?.message ?: ""),
                        )
                    )
                    // The error toast fills the user_sms_error template with the generic
                    // send-failed text and the numeric result code.
                    val code = res.code
                    ToastHelper.showToast(
                        String.format(
                            ApplicationWrapper.getInstance().getString(UserStrings.user_sms_error),
                            ApplicationWrapper.getInstance()
                                .getString(UserStrings.account_captchaSendFailed),
                            code
                        )
                    )
                    // 记录异常码点
                    val monitor = ServiceLocator.instance.getService(Monitor::class.java)
                    monitor.ensureSampler("SMSMonitor")
                    monitor.log("SMSMonitor", 1, hashMapOf<String, Any>(
                        "step" to "sendSmsCode",
                        "isSuccess" to false,
                        "countryCode" to calling.code,
                        "code" to code,
                        "phone" to phone
                    ))
                }
                else -> {}
            }
        }
    }


    /**
     * Returns silently if the country, phone or SMS code is missing. It sends the code through
     * overSeaBindPhone with the SnsLoginBindPhone type name as the request type.
     */
    fun bindPhone(
        dialog: InviteBindPhoneDialog,
    ) {
        val country = selectedCountryData.value ?: return
        val phone = phoneNumberData.value ?: return
        val smsCode = smsCodeData.value ?: return
        EventTracker.trackVerify("start", "${country.code}${phone}", 0L,
            mapOf(
                "sense" to "bind",
                "verCode" to smsCode
            )
        )
        val verifyStartTime = SystemClock.elapsedRealtime()
        val liveLogin: ILiveAbroadLogin = liveLogin
        liveLogin.overSeaBindPhone(
            SMSLoginRequest(
                country.code.toString(),
                phone,
                smsCode
            ).apply {
                type = LoginType.SnsLoginBindPhone.name
            }
        ) {
            // Copied first so that submitState recomputes, for example to Loading, on every
            // status. setValue requires the main thread, so this callback is expected to run
            // there.
            requestState.value = it.status
            if (it.status == ResourceStatus.LOADING) {
                dialog.showLoadingDialog()
            } else {
                dialog.dismissLoadingDialog()
            }
            when (it.status) {
                ResourceStatus.ERROR -> {
                    EventTracker.trackVerify("fail", "${country.code}${phone}",
                        SystemClock.elapsedRealtime() - verifyStartTime,
                        mapOf(
                            "sense" to "bind",
                            "verCode" to smsCode,
                            "code" to it.code,
                            "message" to (it.msg ?: ""),
                            "exception" to (it.error?.message ?: ""),
                        )
                    )
                    // A non-empty server message is shown as is, except that code 423 replaces it
                    // with the account_phoneRegistered text. With an empty message, the generic
                    // verify-error text is shown together with the code.
                    val msg = it.msg
                    if (!msg.isNullOrEmpty()) {
                        var finalMsg: CharSequence? = msg
                        if (it.code == 423) {
                            finalMsg =
                                ApplicationWrapper.getInstance().getString(UserStrings.account_phoneRegistered)
                        }
                        ToastHelper.showToast(
                            String.format(
                                ApplicationWrapper.getInstance().getString(UserStrings.user_sms_error),
                                finalMsg, it.code
                            )
                        )
                    } else {
                        ToastHelper.showToast(
                            String.format(
                                ApplicationWrapper.getInstance().getString(UserStrings.user_sms_error),
                                ApplicationWrapper.getInstance().getString(UserStrings.account_captchaVerifyError),
                                it.code.toString()
                            )
                        )
                    }
                }
                ResourceStatus.SUCCESS -> {
                    EventTracker.trackVerify("success", "${country.code}${phone}",
                        SystemClock.elapsedRealtime() - verifyStartTime,
                        mapOf(
                            "sense" to "bind",
                            "verCode" to smsCode
                        )
                    )
                }
                else -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        regionDataSource.removeObserver(regionObserver)
        selectedCountry.removeObserver(countryObserver)
    }

    /**
     * Returns the registered validator for the code, or a new PhoneNumberValidator2 instance for
     * any unregistered code, for example 60.
     */
    fun getPhoneValidator(code: Int): PhoneNumberMatcher {
        return phoneValidators.get(code) ?: PhoneNumberValidator2()
    }

    /**
     * Returns true when no country is selected. updateLoginStep checks for a null country before
     * calling this, so that case never counts as a valid entry there.
     */
    fun isPhoneNumberValid(): Boolean {
        val selectedCountry = selectedCountryData.value
        if (selectedCountry != null) {
            val validator = getPhoneValidator(selectedCountry.code)
            return validator.isValidNumber(phoneNumberData.value ?: "")
        } else {
            return true
        }
    }


    /**
     * Reads the "result.json" asset on the IO dispatcher and parses it with Moshi into a list of
     * CountryCalling; a null parse becomes an empty list. If both code and phone are given, the
     * form is prefilled instead of replacing the country list.
     */
    fun loadDataFromAsset(phone: String?, code: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val inputStream =
                ApplicationWrapper.getInstance().resources.assets.open("result.json")
            val source = inputStream.source()
            val buffer = source.buffer()
            val content = buffer.readString(Charset.defaultCharset())
            buffer.close()
            source.close()
            inputStream.close()
            val adapter = ServiceLocator.instance.getService(INetworkService::class.java).moshi
                .adapter<List<CountryCalling>>(
                    Types.newParameterizedType(
                        List::class.java, CountryCalling::class.java
                    )
                )
            val countryCallings = adapter.fromJson(content) ?: emptyList()
            if (!code.isNullOrEmpty() && !phone.isNullOrEmpty()) {
                // LiveData setValue must run on the main thread, so the prefill switches back via
                // runUI. A code that is not a number, or that is missing from the asset, selects
                // no country, but the phone is still entered.
                runUI {
                    code.toIntOrNull()?.let {
                        countryCallings
                            .firstOrNull { cc -> cc.code == it }
                            ?.also { cc -> selectCountry(cc) }
                    }
                    inputPhoneNumber(phone)
                }
            } else {
                applyCountryList(countryCallings)
            }
        }
    }

    /**
     * Replaces the country list, then prefers the SIM network country ISO matched ignoring case.
     * If there is no ISO or no match, it starts the IP region lookup on the main thread.
     */
    private fun applyCountryList(countryCallings: List<CountryCalling>) {
        this.countryCallings.clear()
        this.countryCallings.addAll(countryCallings)
        var netCc: String? = null
        Locale.getDefault().country
        val telephonyManager =
            ApplicationWrapper.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkCountryIso = telephonyManager.networkCountryIso
        if (networkCountryIso.isNotEmpty()) {
            netCc = networkCountryIso
        }
        var finalCountry: CountryCalling? = null
        if (netCc != null) {
            countryCallings.firstOrNull { it.countryCode.equals(netCc, ignoreCase = true) }
                ?.also {
                    finalCountry = it
                }
                ?: run {
                    runUI { regionDataSource.load("") }
                }
        } else {
            runUI { regionDataSource.load("") }
        }
        // Runs on a background dispatcher, so the value is posted
        if (finalCountry != null) {
            selectedCountry.postValue(finalCountry!!)
        } else {
            // The ID entry is posted as an immediate default; a later region lookup result may
            // replace it through regionObserver.
            selectedCountry.postValue(CountryCalling.ID())
        }
    }

    /**
     * Triggers the whole chain: the country is saved to preferences and loginStep,
     * acquireCodeState and submitState are recomputed.
     */
    fun selectCountry(country: CountryCalling) {
        selectedCountry.value = country
    }

    fun inputPhoneNumber(phone: String) {
        phoneNumber.value = phone
    }

    /**
     * Only the length is checked downstream; bindPhone sends the value unchanged.
     */
    fun inputSmsCode(smsCode: String) {
        this.smsCode.value = smsCode
    }
}
