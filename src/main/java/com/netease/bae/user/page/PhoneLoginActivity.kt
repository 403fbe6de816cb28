/*
 * Runs the phone-number and SMS-code login screen, which also handles phone binding. onCreate
 * reads the router extras, inflates the layout and loads country data, then bindViews connects
 * click listeners, the text watcher and LiveData observers to PhoneLoginViewModel. The view
 * model's loginStatus, nextStep and captcha status then drive the button text, colours, focus and
 * code sending. Sending a code may detour through a captcha whose outcome returns as a numeric
 * status. Login and bind successes close the screen through event-center broadcasts, while the
 * toolbar icon and finish first step back from the code stage to the phone stage.
 */
package com.netease.bae.user.page

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.permission.BaePermission
import com.netease.appcommon.ui.LoadingDialog
import com.netease.appcommon.widget.BaeNormalBtn
import com.netease.appcommon.widget.InviteInputViewV2
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.user.databinding.PhoneLoginBinding
import com.netease.bae.user.i.meta.OtherLoginRequest
import com.netease.bae.user.meta.LoginParam
import com.netease.bae.user.page.fragment.FackbookLoginDialogFragment
import com.netease.bae.user.page.fragment.OtherLoginMethodGuideFragment
import com.netease.bae.user.page.vm.PhoneLoginViewModel
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.UIUtil
import com.netease.cloudmusic.utils.alwaysLifecycle
import com.netease.cloudmusic.utils.getDrawableCompat
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import unnamed.ActivityHost
import unnamed.ActivityResultCallback
import unnamed.ActivityResultDispatcher
import unnamed.ActionEvent
import unnamed.BaseCallback
import unnamed.ColorIds
import unnamed.CornerRadius
import unnamed.DrawableIds
import unnamed.GradientBuilder
import unnamed.HeatUpVariant
import unnamed.LoginObserver
import unnamed.LoginState
import unnamed.Resource
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StringIds
import unnamed.ThemeColorIds
import unnamed.ActivityToolbarPlugin
import unnamed.UserEventObservers
import unnamed.ViewIds
import com.netease.cloudmusic.utils.getColorCompat
import unnamed.runOnUiSafely
import unnamed.showDialog

@StabilityInferred(parameters = 0)
class PhoneLoginActivity : ActivityBase(), ActivityHost {
    /**
     * Set from the intent's "phone" extra by the generated injector; onCreate passes it to
     * loadDataFromAsset together with countryCode.
     */
    @JvmField
    var phone: String? = ""

    /**
     * True after a resend click for which checkCaptchaDailyLimit("reacquire") returned true. When
     * captcha status 200 then arrives, the SMS goes out as "reacquire" and the flag is cleared.
     */
    private var reacquireRequested = false

    @JvmField
    var countryCode: String? = ""

    /**
     * Click reports in the listeners and in submitPhone are sent only when this is 0. It reaches
     * the view model once, inside the lazy initializer, so later changes are not seen there.
     */
    @JvmField
    var loginType: Int = 0

    /**
     * Set only by the debug-build send-code button and never reset.
     */
    private var captchaDisabled = false

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Holds the ActivityResultCallback registrations made through the ActivityHost methods; every
     * onActivityResult is forwarded to it.
     */
    private val _activityResultDispatcher: ActivityResultDispatcher = ActivityResultDispatcher()

    /**
     * Created on first access from this activity's ViewModelProvider, so checkValid gets the same
     * instance when the button's context is this activity. The page key and loginType are applied
     * only at creation, so loginType must already be injected before the first read.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[PhoneLoginViewModel::class.java].apply {
            setPageKeyValue(finalLogName)
            setLoginMode(loginType)
        }
    }

    /**
     * Called once from onCreate, after loadDataFromAsset. All listeners and observers registered
     * here are bound to this activity's lifecycle.
     */
    private fun bindViews(binding: PhoneLoginBinding) {
        binding.lifecycleOwner = this
        binding.userViewModel = viewModel

        binding.switchText.apply {
            // The drop-down arrow is 12dp square; setBounds is required because
            // setCompoundDrawables draws the drawable with the bounds it already has.
            val size = DimensionUtils.dpToPx(12f)
            val arrow = resources.getDrawableCompat(DrawableIds.img_phone_down)?.apply {
                setBounds(0, 0, size, size)
            }
            setCompoundDrawables(null, null, arrow, null)
        }

        // Every value of the second country code triggers a READ_PHONE_STATE request, whose grant
        // tries to pre-fill the number.
        viewModel.getCountryCode2().observe(this) { requestPhoneStatePermission() }
        viewModel.loginStatus.observe(this) {
            if (it == LoginState.WaitInputCode) {
                // Focus and keyboard arrive one second after the switch to WaitInputCode. The
                // later loginStatus observer also requests focus at once, but without opening the
                // keyboard.
                binding.inviteInput.postDelayed({
                    binding.inviteInput.requestFocus()
                    UIUtil.showKeyboard(this, binding.inviteInput)
                }, 1000)
            }
        }
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each keystroke pushes the whole text into the view model, so phoneNumber mirrors the
            // field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.apply { viewModel.setPhoneNumber(this.toString()) }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Opens the country picker with request code 1; the chosen CountryCalling comes back in
        // onActivityResult. The reported mspm depends on whether tvCurrentCountry or another view
        // was tapped.
        binding.firstClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                if (loginType == 0) {
                    ActionEvent.createClick().report(binding.switchText) {
                        mspm = if (v.id == ViewIds.tvCurrentCountry) "26.P4.S000.M000.K114.8234" else "26.P4.S000.M000.K115.8233"
                    }
                }
                val request = RouteRequest(
                    this@PhoneLoginActivity,
                    RouteParamUtils.buildPathUri(listOf("com/netease/cloudmusic/live/login/selectCountry"))
                )
                request.putParcelableArrayList("extra_country_callings", viewModel.getCountryCallingList())
                request.putParcelableArrayList(
                    "extra_hot_country_callings",
                    ArrayList<CountryCalling>().apply {
                        // A null country list gives an empty hot list instead of leaving the extra
                        // out.
                        addAll(viewModel.getCountryList().value ?: emptyList())
                    })
                request.setRequestCode(1)
                KRouter.route(request)
            }
        }
        // Main button: ignored while loading. When it is disabled, it only reports a BI click for
        // the current stage. When it is enabled, AlreadyInputPhone sends the number and the code
        // states submit the typed code.
        binding.secondClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                if (binding.loginButton.isLoading()) {
                    return
                }
                val status = viewModel.loginStatus.value
                // canClick holds the enabled state last computed by updateNextButton.
                if (!binding.loginButton.canClick) {
                    if (loginType == 0) {
                        if (status == LoginState.WaitInputPhone || status == LoginState.AlreadyInputPhone) {
                            ActionEvent.createClick().report(binding.loginButton, LogPhoneNextClick)
                        } else if (status == LoginState.SendingSms || status == LoginState.WaitInputCode
                            || status == LoginState.AlreadyInputCode || status == LoginState.CodeError
                            || status == LoginState.CodeYes
                        ) {
                            ActionEvent.createClick().report(binding.loginButton, LogSendSmsClick)
                        }
                    }
                    return
                }
                if (viewModel.loginStatus.value == LoginState.AlreadyInputPhone) {
                    submitPhone(binding)
                } else if (viewModel.loginStatus.value == LoginState.AlreadyInputCode
                    || viewModel.loginStatus.value == LoginState.CodeYes
                    || viewModel.loginStatus.value == LoginState.CodeError
                ) {
                    if (loginType == 0) {
                        ActionEvent("action").report {
                            mspm = "loginPhoneNumber"
                            putExtra("phoneNumber", viewModel.phoneNumber.value ?: "")
                        }
                    }
                    // An empty code field submits nothing and leaves the keyboard open.
                    val code = binding.inviteInput.text.toString()
                    if (code.isNotEmpty()) {
                        viewModel.submitSmsCode(code)
                        UIUtil.hideKeyboard(this@PhoneLoginActivity)
                        if (loginType == 0) {
                            ActionEvent.createClick().report(binding.loginButton, LogLoginClick)
                        }
                    }
                }
            }
        }
        // Each of the six code cells gets an equal share of the width left after 32dp side margins
        // and five 8dp gaps. For example, a 1080px screen at 3x density gives (1080 - 192 - 120) /
        // 6 = 128px.
        val inputWidth =
            (DimensionUtils.getScreenWidth(this) - DimensionUtils.dpToPx(32F) * 2 - DimensionUtils.dpToPx(
                8F
            ) * 5) / 6

        binding.inviteInput.setUnderlineWidth(inputWidth)
        // Filling every cell submits the code at once, without a button press; a null text is sent
        // as an empty string.
        binding.inviteInput.setOnCompleteListener(object : InviteInputViewV2.OnCompleteListener {
            override fun onComplete(text: String?) {
                this@PhoneLoginActivity.viewModel.submitSmsCode(text ?: "")
            }
        })
        binding.inviteInput.setOnCodeChangedListener(CodeInputListener(binding, this))
        binding.thirdClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                this@PhoneLoginActivity.showDialog(FackbookLoginDialogFragment::class.java)
            }
        }
        // Resend link: it reports a click whose mspm depends on nextStep being 0, and it does
        // nothing while the countdown runs. Otherwise it either defers the resend to the captcha
        // flow or sends it immediately.
        binding.fourthClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                if (loginType == 0) {
                    ActionEvent.createClick().report(binding.tipText) {
                        mspm = if (this@PhoneLoginActivity.viewModel.nextStep.value == 0) "26.P5.S000.M000.K11.4191" else "26.P5.S000.M000.K12.4193"
                    }
                }
                if (viewModel.isCountdownRunning()) {
                    return
                }
                // When the daily-limit check returns true, the resend waits for captcha status
                // 200. Otherwise the SMS goes out now with the reacquire flag, and the status is
                // moved to waiting for the code.
                if (viewModel.checkCaptchaDailyLimit("reacquire")) {
                    reacquireRequested = true
                } else {
                    viewModel.acquireSmsCode(this@PhoneLoginActivity, "reacquire", true)
                    viewModel.ensureWaitInputCodeStatus()
                }
            }
        }
        // The Facebook and phone results share LoginObserver with different callbacks. Only the
        // phone failure callback also sets up the SMS monitor sampler.
        viewModel.getFacebookResult().observe(
            this,
            LoginObserver(
                this,
                ShowLoadingCallback(binding),
                HideLoadingCallback(binding),
                LoginFailureCallback(binding, this),
                MiddleLoginType.Facebook
            )
        )
        viewModel.loginResult.observe(
            this,
            LoginObserver(
                this,
                BindShowLoadingCallback(binding),
                BindHideLoadingCallback(binding),
                BindFailureCallback(binding, this),
                MiddleLoginType.Phone,
            )
        )

        // A failed bind toasts the server message, or a generic bind-failed string. On success,
        // the result intent carries bindResult=true and bindPhoneSuccess is posted; the onCreate
        // subscriber answers that broadcast by closing the screen.
        viewModel.bindResult.observeDefault(
            this,
            reportError = false,
            onError = { resource ->
                binding.loginButton.setLoading(false)
                ToastHelper.showToast(resource.msg
                    ?: getString(StringIds.account_phone_bind_failed))
            },
            onLoading = {
                binding.loginButton.setLoading(true)
            },
            onSuccess = {
                binding.loginButton.setLoading(false)
                setResult(0, Intent().also { it.putExtra("bindResult", true) })
                with(
                    ServiceLocator.getService(IEventCenter::class.java)
                        .of(UserEventObservers::class.java)
                ) { bindPhoneSuccess().post(true) }
            }
        )

        // Every status change first clears the button's loading indicator, and returning to
        // AlreadyInputPhone wipes the typed code.
        viewModel.loginStatus.observe(this) { status ->
            binding.loginButton.setLoading(false)
            when (status) {
                LoginState.WaitInputCode -> binding.inviteInput.requestFocus()
                LoginState.AlreadyInputPhone -> {
                    binding.inviteInput.clearCode()
                }
                else -> {
                }
            }
        }

        // Button text and enabled state depend on both nextStep and loginStatus, so a change to
        // either recomputes them.
        viewModel.nextStep.observe(this) {
            updateNextButton(binding.loginButton)
        }

        viewModel.loginStatus.observe(this) {
            updateNextButton(binding.loginButton)
        }

        // When the hint flag turns true, asks for other login methods tied to this number and
        // country, with the media source read from the appsflyer preferences. The guide is shown
        // only if the response lists at least one account.
        viewModel.getShowCaptchaHint().observe(this) {
            if (it == true) {
                val mediaSource =
                    CommonPreferenceUtils.getPreference("appsflyer").getString("media_source", "")
                val request = OtherLoginRequest(
                    viewModel.phoneNumber.value ?: "",
                    viewModel.getCountryCalling().value?.code?.toString()
                        ?: "",
                    mediaSource ?: "",
                    viewModel.getCountryCalling().value?.countryCode
                        ?: "",
                    HeatUpVariant.variant.name.lowercase()
                )
                viewModel.otherLogin(request).observeDefault(
                    this@PhoneLoginActivity, once = true,
                    onData = { _, data ->
                        if (data.accounts?.isNotEmpty() == true) {
                            OtherLoginMethodGuideFragment.show(this@PhoneLoginActivity, data)
                        }
                    })
            }
        }

        viewModel.phoneNumber.observe(this) {
            // A null number leaves the typeface unchanged; empty text is regular and any content
            // makes it bold.
            it?.isEmpty()?.let { empty ->
                if (empty) {
                    binding.phoneInput.typeface = Typeface.DEFAULT
                } else {
                    binding.phoneInput.typeface = Typeface.DEFAULT_BOLD
                }
            }
        }

        // A nextStep of 0 styles tipText as a rounded, theme-tinted, 14sp bold button. Any other
        // value, including null, turns it into plain 18sp text with no background.
        viewModel.nextStep.observe(this) {
            if (it == 0) {
                binding.tipText.run {
                    background = GradientBuilder.solid(this@PhoneLoginActivity.getColorCompat(ThemeColorIds.theme_20))
                        .withCorner(CornerRadius.dp(27f)).build()
                    setTextColor(this@PhoneLoginActivity.getColorCompat(ThemeColorIds.theme_100))
                    typeface = Typeface.DEFAULT_BOLD
                    textSize = 14f
                }
            } else {
                binding.tipText.run {
                    background = null
                    setTextColor(this@PhoneLoginActivity.getColorCompat(ThemeColorIds.g1))
                    textSize = 18f
                    typeface = Typeface.DEFAULT
                }
            }
        }

        // Captcha status values: 100 opens the captcha, 200 sends the SMS and 300 toasts a captcha
        // failure; any other value is ignored.
        viewModel.getCaptchaStatus().observe(this) {
            when (it) {
                100 -> {
                    showCaptcha()
                }

                200 -> {
                    // The action name and the third argument follow reacquireRequested, so a
                    // resend deferred by the daily limit goes out as "reacquire". The flag is then
                    // cleared, so the next 200 sends a first "acquire".
                    viewModel.acquireSmsCode(
                        this,
                        if (reacquireRequested) "reacquire" else "acquire",
                        reacquireRequested
                    )
                    if (reacquireRequested) {
                        reacquireRequested = false
                        viewModel.ensureWaitInputCodeStatus()
                    }
                }

                300 -> {
                    ToastHelper.showToast(StringIds.account_captchaFail)
                }
            }
        }

        // Debug builds only: shows a button that turns off the captcha check in submitPhone for
        // this activity instance.
        if (AppUtils.isAppDebug()) {
            binding.sendCodeButton.visibility = View.VISIBLE
            binding.sendCodeButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    captchaDisabled = true
                }
            })
        }
    }

    /**
     * Ignored while an SMS is already being sent. It hides the keyboard and drops focus from the
     * number field. It then sends the code directly, or, when the daily-limit check returns true,
     * sends nothing from here.
     */
    private fun submitPhone(binding: PhoneLoginBinding) {
        if (viewModel.loginStatus.value == LoginState.SendingSms) {
            return
        }
        if (loginType == 0) {
            ActionEvent.createClick().report(binding.loginButton, LogPageView)
        }
        UIUtil.hideKeyboard(this)
        binding.phoneInput.clearFocus()
        // The captcha check is skipped once it has been disabled from the debug button
        if (!captchaDisabled && viewModel.checkCaptchaDailyLimit("acquire")) {
            UIUtil.hideKeyboard(this)
        } else {
            viewModel.acquireSmsCode(this, "acquire")
        }
    }

    /**
     * The validate token goes to captchaVerify, and its outcome comes back through the captcha status.
     * Close and error callbacks do nothing, so a dismissed captcha leaves the status unchanged.
     */
    private fun showCaptcha() {
        val listener: CaptchaListener = object : CaptchaListener {
            override fun onCaptchaShow() {
            }

            override fun onValidate(result: String?, validate: String?, msg: String?) {
                viewModel.captchaVerify(validate)
            }

            override fun onClose(closeType: Captcha.CloseType?) {
            }

            override fun onError(error: Int, msg: String?) {
            }
        }
        // English is the fallback for any app language outside the six mapped tags.
        val lang = CaptchaConfiguration.LangType.LANG_EN_US
        val config = CaptchaConfiguration.Builder()
            .captchaId("YOUR_CAPTCHA_ID")
            .languageType(
                when (Language.language) {
                    "ar-EG" -> CaptchaConfiguration.LangType.LANG_AR
                    "fil-PH" -> CaptchaConfiguration.LangType.LANG_FIL
                    "in-ID" -> CaptchaConfiguration.LangType.LANG_ID
                    "vi-VN" -> CaptchaConfiguration.LangType.LANG_VI
                    "en-US" -> CaptchaConfiguration.LangType.LANG_EN_US
                    "zh-CN" -> CaptchaConfiguration.LangType.LANG_ZH_CN
                    else -> lang
                }
            )
            .listener(listener)
            .debug(AppUtils.isAppDebug())
            .build(this)
        // The shared Captcha instance is initialised with this configuration on every call before
        // validate opens it.
        val captcha = Captcha.getInstance().init(config)
        captcha.validate()
    }

    /**
     * The dialog is built once and can be cancelled by back or an outside touch. show runs through
     * runOnUiSafely and only when the dialog is not already visible, so repeated calls do not
     * stack.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }
        }
        runOnUiSafely {
            val dialog = loadingDialog
            if (dialog != null && !dialog.isShowing) {
                loadingDialog?.show()
            }
        }
    }

    /**
     * Does nothing if showLoading was never called.
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Pre-fills the number from the SIM line number, but only when it starts with "+" followed by
     * the current country code. For example, line "+6281234" with code "62" gives substring(3) =
     * "81234". Any other format, a null line number or a null code leaves the field untouched.
     */
    fun fillLocalPhone() {
        val manager = getSystemService(TELEPHONY_SERVICE) as? TelephonyManager
        val localPhone = manager?.line1Number
        if (localPhone != null) {
            val localCode = viewModel.getCountryCode2().value
            if (localCode != null && localPhone.startsWith("+$localCode")) {
                val inputLocal = localPhone.substring(localCode.length + 1, localPhone.length)
                ActionEvent("action").report(null, LogLocalPhone(localPhone, localCode, inputLocal))
                viewModel.setPhoneNumber(inputLocal)
            }
        }
    }

    /**
     * Bypasses the overridden finish, which only steps back a stage; every real close goes through
     * here.
     */
    private fun superFinish() {
        super.finish()
    }

    /**
     * On grant, exceptions from fillLocalPhone are printed and swallowed, so a failed read of the
     * line number leaves the field empty instead of crashing.
     */
    private fun requestPhoneStatePermission() {
        BaePermission.requestPermission(this, "android.permission.READ_PHONE_STATE", object : BaseCallback {
            override fun onSuccess() {
                try {
                    fillLocalPhone()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }

    /**
     * The text shows "Next(n)" only in AlreadyInputPhone or WaitInputCode while nextStep is
     * non-zero, e.g. nextStep 42 gives Next(42). Code-entry states are always enabled.
     * AlreadyInputPhone is enabled only with no countdown and a valid phone.
     */
    private fun updateNextButton(nextBtn: BaeNormalBtn) {
        val next: String = nextBtn.resources.getString(StringIds.common_next)
        // The %s placeholder is filled with the nextStep countdown value.
        val nextSms = "${nextBtn.resources.getString(StringIds.common_next)}(%s)"
        if (viewModel.nextStep.value == null || viewModel.nextStep.value == 0) {
            nextBtn.text = next
        } else {
            if (viewModel.loginStatus.value == LoginState.AlreadyInputPhone || viewModel.loginStatus.value == LoginState.WaitInputCode) {
                nextBtn.text = String.format(nextSms, viewModel.nextStep.value)
            } else {
                nextBtn.text = next
            }
        }
        val valid =
            when (viewModel.loginStatus.value ?: LoginState.Init) {
                LoginState.SendingSms,
                LoginState.CodeError,
                LoginState.AlreadyInputCode,
                LoginState.CodeYes -> true

                // While a countdown is running, the phone-stage button stays disabled; otherwise
                // its state comes from isPhoneValid.
                LoginState.AlreadyInputPhone -> if (viewModel.nextStep.value == null || viewModel.nextStep.value == 0) checkValid(
                    nextBtn
                ) else false

                else -> false
            }
        // The view model receives the old and the new enabled state before canClick is
        // overwritten.
        viewModel.onInputStateChanged(nextBtn.canClick, valid)
        nextBtn.canClick = valid

        // An enabled button gets separate normal and pressed colours, while a disabled one uses
        // the same colour for both.
        if (valid) {
            nextBtn.setNormalBackgroundColor(resources.getColor(ColorIds.k1))
            nextBtn.setPressBackgroundColor(resources.getColor(ColorIds.theme_80))
        } else {
            nextBtn.setNormalBackgroundColor(resources.getColor(ColorIds.b_35))
            nextBtn.setPressBackgroundColor(resources.getColor(ColorIds.b_35))
        }
    }

    /**
     * Looks up the view model through the button's context. When that context is not a
     * FragmentActivity, the phone counts as invalid.
     */
    private fun checkValid(nextBtn: BaeNormalBtn): Boolean {
        val activity = nextBtn.context as? FragmentActivity
        return activity?.let { ViewModelProvider(activity)[PhoneLoginViewModel::class.java].isPhoneValid() }
            ?: false
    }

    override fun getId(start: Boolean): String {
        return super.getId(start)
    }

    /**
     * Turns on immersive mode on top of the base toolbar configuration.
     */
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setImmersive(true)
        }
    }

    /**
     * Statuses whose numeric value is at or past SendingSms call pageTrackerReportBackToPhone, and
     * earlier ones call pageTrackerReportSmsSending. A null status counts as 0.
     */
    override fun logViewEnd() {
        super.logViewEnd()
        if ((viewModel.loginStatus.value?.value ?: 0) >= LoginState.SendingSms.value) {
            viewModel.pageTrackerReportBackToPhone()
        } else {
            viewModel.pageTrackerReportSmsSending()
        }
    }

    /**
     * Uses the same SendingSms threshold as logViewEnd, choosing between the page-leave and
     * page-enter reports.
     */
    override fun logViewStart() {
        super.logViewStart()
        if ((viewModel.loginStatus.value?.value ?: 0) >= LoginState.SendingSms.value) {
            viewModel.pageTrackerReportPageLeave()
        } else {
            viewModel.pageTrackerReportPageEnter()
        }
    }

    /**
     * Every result first goes to the registered callbacks. Only request code 1 with result code 1
     * and non-null data is read as a country pick from the picker opened by the first click
     * listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 1 && data != null) {
            (data.getParcelableExtra<Parcelable>("extra_select_calling_code") as? CountryCalling)?.let {
                viewModel.setCountryCalling(it)
            }
        }
    }

    /**
     * The order matters: the injected fields must be set before loadDataFromAsset, whose viewModel
     * access fixes loginType in the view model. Both event-center subscriptions use
     * alwaysLifecycle and observeNoSticky, so only broadcasts sent after this point close the
     * screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KRouter.inject(this@PhoneLoginActivity)
        val binding = PhoneLoginBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        viewModel.loadDataFromAsset(phone, countryCode)
        bindViews(binding)
        ServiceLocator.getService(IEventCenter::class.java).of(UserEventObservers::class.java).loginStatus().observeNoSticky(
            alwaysLifecycle
        ) {
            // A null or false login status is ignored; true closes the screen directly.
            if (it ?: return@observeNoSticky) {
                superFinish()
            }
        }
        ServiceLocator.getService(IEventCenter::class.java).of(UserEventObservers::class.java).bindPhoneSuccess().observeNoSticky(
            alwaysLifecycle
        ) {
            if (it == true) {
                superFinish()
            }
        }
    }

    /**
     * In the two phone-entry stages the screen closes. In any later stage it only returns to
     * AlreadyInputPhone, so the number can be edited again.
     */
    override fun onIconClick() {
        if (viewModel.loginStatus.value == LoginState.WaitInputPhone || viewModel.loginStatus.value == LoginState.AlreadyInputPhone) {
            superFinish()
        } else {
            viewModel.setAlreadyInputPhoneStatus()
        }
    }

    /**
     * Every finish call is turned into the back-step logic; only superFinish actually closes the
     * activity.
     */
    override fun finish() {
        onIconClick()
    }

    override fun clearAll() {
        _activityResultDispatcher.clearAll()
    }

    override fun addCallback(callback: ActivityResultCallback) {
        _activityResultDispatcher.addCallback(callback)
    }

    override fun removeCallback(callback: ActivityResultCallback) {
        _activityResultDispatcher.removeCallback(callback)
    }

    /**
     * Forwards a result to every callback registered through addCallback.
     */
    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        _activityResultDispatcher.dispatchActivityResult(requestCode, resultCode, data)
    }

}
