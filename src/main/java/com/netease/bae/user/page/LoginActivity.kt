/*
 * Shows the login screen: a policy line with two tappable links and a column of login buttons
 * whose set, order and folding come from a server-provided method list, with a fixed list used
 * when that request fails. In onCreate, each country value from PhoneLoginViewModel triggers
 * fetchLoginMethods. That result reaches bindLoginMethods, which builds the views and wires each
 * one to loginTypeHandler. The handler passes every method through LoginViewModel.checkPushBind
 * before reporting and starting it. loginBindType picks a button to mark with a non-touchable
 * bubble popup, held in bindPopup until it is dismissed or the activity is destroyed. Activity
 * results are forwarded to a dispatcher that other components register with through ActivityHost.
 */
package com.netease.bae.user.page

import androidx.appcompat.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.flexbox.FlexboxLayout
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.init.AppsFlyerManager
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appcommon.update.AppUpdateDialog
import com.netease.appcommon.update.AppUpdateViewModel
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.network.antispam.AntiSpamManager
import com.netease.appservice.router.KRouter
import com.netease.appservice.statistic.StartUpMonitor
import com.netease.appservice.statistic.StatisticHolder
import com.netease.bae.user.databinding.FlexTagsBinding
import com.netease.bae.user.i.meta.LoginMethod
import com.netease.bae.user.i.meta.LoginMethodInfo
import com.netease.bae.user.page.fragment.AccountSwitchFragment
import com.netease.bae.user.page.vm.LoginViewModel
import com.netease.bae.user.page.vm.PhoneLoginViewModel
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.alwaysLifecycle
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.getDrawableCompat
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import com.netease.live.login.interfaces.IAccountSwitcher
import com.netease.live.login.meta.MiddleLoginType
import com.sankuai.waimai.router.core.UriRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ActivityHost
import unnamed.ActivityResultCallback
import unnamed.ActivityResultDispatcher
import unnamed.ActivityToolbarPlugin
import unnamed.AppsFlyerDefaults
import unnamed.ActionEvent
import unnamed.BILogEvent
import com.netease.cloudmusic.utils.getColorCompat
import unnamed.ColorRes
import unnamed.ColoredClickableSpan
import unnamed.CornerRadius
import unnamed.DeepLinkEvent
import unnamed.type
import unnamed.url
import unnamed.DrawableIds
import unnamed.GradientBuilder
import unnamed.GuildInviteHandler
import unnamed.HeatUpVariant
import unnamed.LayoutRes
import unnamed.LoginObserver
import unnamed.LoginPrefs
import unnamed.Resource
import unnamed.ResourceStatus
import unnamed.RoomType
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.SafeLinkMovementMethod
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.StringResources
import unnamed.StrokeSpec
import unnamed.UserEventObservers
import unnamed.ViewIds
import unnamed.showDialog

import utils.EventTracker

@StabilityInferred(parameters = 0)
class LoginActivity : ActivityBase(), ActivityHost {

    /**
     * Account type whose full-size button gets the bind bubble. Only 11 and 12 have an effect in
     * showBindBubbleIfVisible, and the default -1 shows none. It is exposed as a plain field so
     * route injection can assign it from the intent extra.
     */
    @JvmField
    var loginBindType = -1

    /**
     * Activity-scoped and created on first use. It drives the third-party and quick logins and
     * reports their outcome through loginResult.
     */
    private val loginVm: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * Supplies the country code and the login method list that decide which buttons are built.
     */
    private val accountVm: PhoneLoginViewModel by lazy {
        ViewModelProvider(this)[PhoneLoginViewModel::class.java]
    }

    /**
     * Refreshed once in onCreate; its result is handed to AppUpdateDialog.
     */
    private val updateVm: AppUpdateViewModel by lazy {
        ViewModelProvider(this)[AppUpdateViewModel::class.java]
    }

    /**
     * Non-null while the bind bubble exists. showBindBubble creates none while this is set, and
     * dismissPopup clears it.
     */
    private var bindPopup: PopupWindow? = null

    // Account types: 1 phone, 11 facebook, 12 google, 115 quick, 116 snapchat
    private val loginTypeHandler: (Int) -> Unit = { type ->
        when (type) {
            // Every branch does its work only inside the checkPushBind callback for the same type,
            // so whether and when a login starts depends on that call. Each branch reports a click
            // and a login_query step before starting its login. A type outside these five does
            // nothing.
            11 -> loginVm.checkPushBind(this, 11) {
                ActionEvent.createClick().report {
                    mspm = "26.P3.S000.M000.K5.4262"
                }
                reportLoginQuery("facebookLogin")
                loginVm.loginWithFacebook(this)
            }

            // Phone login opens AccountSwitchFragment instead of the phone route when the switcher
            // holds at least one saved account and the accountSwitchEnable config is on (it
            // defaults to true). On that path no login_query step is reported.
            1 -> loginVm.checkPushBind(this, 1) {
                ActionEvent.createClick().report {
                    mspm = "26.P3.S000.M000.K78.4260"
                }
                // 账号切换逻辑，优先获取account snapshot,
                val authList = ServiceLocator.getService(IAccountSwitcher::class.java).accountSnapshot.value
                if(!authList.isNullOrEmpty() && SimilarConfigs.getSimilarValue("global#accountSwitchEnable", true)){
                    showDialog(AccountSwitchFragment::class.java)
                }else{
                    reportLoginQuery("phoneLogin")
                    KRouter.route(RouteRequest(this, RouteParamUtils.buildPathUri(listOf("com/netease/cloudmusic/live/login/phone"))))
                }

            }

            115 -> loginVm.checkPushBind(this, 115) {
                ActionEvent.createClick().report {
                    mspm = "26.P3.S000.M000.K390.22342"
                }
                reportLoginQuery("quickLogin")
                loginVm.startQuickLogin()
            }

            12 -> loginVm.checkPushBind(this, 12) {
                ActionEvent.createClick().report {
                    mspm = "26.P3.S000.M000.K7.21759"
                }
                reportLoginQuery("googleLogin")
                loginVm.loginWithGoogle(this)
            }

            116 -> loginVm.checkPushBind(this, 116) {
                ActionEvent.createClick().report {
                    mspm = "26.P3.S000.M000.K451.23330"
                }
                reportLoginQuery("snapchatLogin")
                loginVm.loginWithSnapchat(this)
            }
        }
    }

    /**
     * Reports the launch_start step with the current login stage; it is called as the last step of
     * onCreate.
     */
    fun reportLaunchStart(){
        val extra = mutableMapOf<String, Any>()
        extra["initTag"] = LoginPrefs.getLoginStage()
        extra["ver"] = 2
        EventTracker.trackStep(
            "launch_start",
            "success",
            extra,
        )
    }

    /**
     * Records the chosen method on EventTracker first, so the method is already set when the
     * login_query start step is tracked.
     */
    fun reportLoginQuery(type: String){
        val extra = mutableMapOf<String, Any>()
        extra["loginType"] = type
        extra["initTag"] = LoginPrefs.getLoginStage()
        extra["ver"] = 2
        EventTracker.setLoginMethod(type)
        EventTracker.trackStep(
            "login_query",
            "start",
            extra,
        )
    }

    /**
     * Hides the toolbar and lets content draw under a transparent status bar instead of being
     * inset by system windows.
     */
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setShowToolbar(false)
            setFitSystemWindow(false)
            setTransparentStatusBar(true)
        }
    }

    /**
     * Results reach the dispatcher after the base class has handled them, so callbacks registered
     * through addCallback see every result this activity receives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultDelegate(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Route injection runs before the layout and observers are set up, so loginBindType
        // already holds its routed value when bindLoginMethods reads it.
        KRouter.inject(this)
        val binding = DataBindingUtil.setContentView<FlexTagsBinding>(this, LayoutRes.activity_login)
        // Null when there is no intent. It is compared with == true below, so both null and false
        // skip the alert.
        val singleLogin = intent?.getBooleanExtra("single_login_tip", false)

        // Finishes the activity whenever the login status event emits true.
        ServiceLocator.getService(IEventCenter::class.java)
            .of(UserEventObservers::class.java)
            .loginStatus()
            .observeNoSticky(alwaysLifecycle) { isRegister ->
            finishOnSingleTip(isRegister)
        }

        if (singleLogin == true) {
            AlertDialog.Builder(this@LoginActivity)
                .setMessage(getString(StringResources.account_oneLoginAlertMessage))
                .setPositiveButton(getString(StringResources.common_confirm), null)
                .show()
        }

        // Besides the policy text, this call registers the login, country, method-list and update
        // observers, so they are in place before loadDataFromAsset and refresh run below.
        setupPolicyText(binding)

        StatisticHolder.registerLogEvent()
        // Observed for this activity's lifetime; onAccountEvent acts only on login events.
        AppsFlyerManager.instance.getDeepLinkData().observe(this) {
            onAccountEvent(it)
        }

        // Anti-spam setup and the token fetch run off the main thread once the activity is at
        // least created.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                AntiSpamManager.initialize()
                AntiSpamManager.getToken()
            }
        }

        accountVm.loadDataFromAsset(null, null)
        updateVm.refresh()
        StartUpMonitor.trackingEnabled = false
        reportLaunchStart()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Runs on every focus gain, including returns from other apps. It returns silently if
            // the clipboard service is unavailable.
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            val primaryClip = clipboardManager.primaryClip
            if (primaryClip != null && primaryClip.itemCount > 0) {
                // Only the first clip item is read. Any exception from coercing or handling the
                // text is swallowed by runCatching.
                runCatching {
                    val clipText = primaryClip.getItemAt(0).coerceToText(this).toString()
                    GuildInviteHandler.handleShareText(clipText)
                }
            }
        }
    }

    /**
     * Builds "start agreement middle privacy" joined by single spaces and styles each part by
     * offset. Example with part lengths 5, 4, 3 and 6: the text is 21 long, with normal colour on
     * [0,5), the agreement link on [6,10), normal colour on [11,14) and the privacy link on
     * [15,21); the separating spaces carry no span. This method also registers the login, country,
     * method-list and update observers and the debug avatar click.
     */
    private fun setupPolicyText(binding: FlexTagsBinding) {
        binding.rootLayout.visibility = View.VISIBLE
        val policyStart = getString(StringResources.account_policyStart)
        val userAgreement = getString(StringResources.account_UserAgreement)
        val policyMiddle = getString(StringResources.account_policyMiddle)
        val privacyPolicy = getString(StringResources.account_PrivacyPolicy)
        binding.nameText.run {
            this.text = SpannableStringBuilder("$policyStart $userAgreement $policyMiddle $privacyPolicy").apply {
                setSpan(
                    ForegroundColorSpan(this@LoginActivity.resources.getColor(ColorRes.login_policy_normal)),
                    0,
                    policyStart.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                var start = policyStart.length + 1
                var end = start + userAgreement.length
                val clickableSpan: ColoredClickableSpan = object : ColoredClickableSpan() {

                    override fun onClick(widget: View) {
                        // The VEST variant resolves the st_similar_service key; every other
                        // variant resolves st_service.
                        val url = when (HeatUpVariant.variant) {
                            RoomType.VEST -> WebUrlResolver.resolveMappedUrl("st_similar_service")
                            else -> WebUrlResolver.resolveMappedUrl("st_service")
                        }
                        KRouter.routeInternal(this@LoginActivity, url)
                    }
                }
                clickableSpan.textColor = this@LoginActivity.resources.getColor(ColorRes.login_policy_bold)
                setSpan(
                    clickableSpan,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Skips the space after the agreement text.
                start = end + 1
                end = start + policyMiddle.length
                this.setSpan(
                    ForegroundColorSpan(this@LoginActivity.resources.getColor(ColorRes.login_policy_normal)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Skips the space after the middle text; the privacy link runs to the end of the
                // string.
                start = end + 1
                end = start + privacyPolicy.length
                val clickableSpan1: ColoredClickableSpan = object : ColoredClickableSpan() {

                    override fun onClick(widget: View) {
                        // Same variant switch as the agreement link, choosing between the similar
                        // and standard privacy keys.
                        val url = when (HeatUpVariant.variant) {
                            RoomType.VEST -> WebUrlResolver.resolveMappedUrl("st_similar_privacy")
                            else -> WebUrlResolver.resolveMappedUrl("st_privacy")
                        }
                        KRouter.routeInternal(this@LoginActivity, url)
                    }
                }
                clickableSpan1.textColor = this@LoginActivity.resources.getColor(ColorRes.login_policy_bold)
                setSpan(
                    clickableSpan1,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // A tapped link shows no highlight, and the movement method is what lets the clickable
        // spans receive taps.
        binding.nameText.highlightColor = Color.TRANSPARENT
        binding.nameText.movementMethod = SafeLinkMovementMethod
        // Only the failure callback acts: it toasts the message, or a generic login-failed string
        // when the message is null.
        loginVm.loginResult.observe(this, LoginObserver(this, {
            // do nothing
        }, {
            // do nothing
        }, { _, msg ->
            ToastHelper.showToast(msg ?: getString(StringResources.account_loginFailed))
        }, MiddleLoginType.Facebook))

        accountVm.getCountryCalling().observe(this) {
            // A missing preference value becomes an empty string, so fetchLoginMethods never gets
            // null.
            val mediaSource = CommonPreferenceUtils.getPreference("appsflyer").getString("media_source", AppsFlyerDefaults.MEDIA_SOURCE) ?: ""
            val country = it?.countryCode ?: ""
            // Each new country value refetches the login methods, so the buttons may be rebuilt
            // more than once.
            accountVm.fetchLoginMethods(mediaSource, country)
        }

        // A SUCCESS with null data keeps whatever buttons are already shown. Statuses other than
        // SUCCESS and ERROR are ignored.
        accountVm.loginMethodsResult.observe(this) { el: Resource<Map<String, String>, LoginMethodInfo> ->
            when (el.status) {
                ResourceStatus.SUCCESS -> {
                    val info = el.data ?: return@observe
                    bindLoginMethods(binding, info)
                }

                ResourceStatus.ERROR -> {
                    // On failure, types 115, 11, 1, 12 and 116 are shown as full buttons in that
                    // order (sort 0 to 4). None of them is folded or shadowed, so the expand
                    // toggle is hidden.
                    bindLoginMethods(
                        binding, LoginMethodInfo(
                            listOf(
                                LoginMethod(115, 0, 0, 0),
                                LoginMethod(11, 1, 0, 0),
                                LoginMethod(1, 2, 0, 0),
                                LoginMethod(12, 3, 0, 0),
                                LoginMethod(116, 4, 0, 0),
                            )
                        )
                    )
                }

                else -> Unit
            }
        }

        // Every update result is passed to AppUpdateDialog.newInstance with this activity.
        updateVm.getUpdateResult().observe(this) { result ->
            AppUpdateDialog.newInstance(result, this)
        }

        // only for test
        if (AppUtils.isAppDebug()) {
            binding.avatarView.setOnClickListener {
                KRouter.route(
                    UriRequest(
                        this@LoginActivity,
                        RouteParamUtils.buildPathUri(listOf("test"))
                    )
                )
            }
        }
    }

    /**
     * Called from the login status observer with its emitted value; null or false leaves the
     * screen open.
     */
    private fun finishOnSingleTip(isSingleTip: Boolean?) {
        if (isSingleTip == true) finish()
    }

    /**
     * Routes a deep link of type login and then clears the stored deep-link data. Null events and
     * other types are left untouched.
     */
    private fun onAccountEvent(event: DeepLinkEvent?) {
        if (event == null) return
        if (event.type == "login") {
            KRouter.routeInternal(this, event.url)
            AppsFlyerManager.instance.clearDeepLinkData()
        }
    }

    /**
     * Splits loginTypeConfigList into unfolded (isFold 0) and folded (isFold 1) methods, each
     * sorted ascending by sort, and rebuilds both containers from scratch, so a repeated result
     * replaces earlier buttons. Entries with any other isFold value are dropped, and a null list
     * yields no buttons. Both callers use the default dismissSmallWhenResult, so the folded
     * container starts hidden and rootLayout acts as the expand control when folded methods exist.
     */
    private fun bindLoginMethods(binding: FlexTagsBinding, info: LoginMethodInfo, dismissSmallWhenResult: Boolean = true) {
        val singleList = info.loginTypeConfigList?.filter {
            it.isFold == 0
        }?.sortedBy { it.sort } ?: listOf()

        val smallList = info.loginTypeConfigList?.filter {
            it.isFold == 1
        }?.sortedBy { it.sort } ?: listOf()

        val showSmall = smallList.isNotEmpty()
        val showSmallContainer = showSmall && !dismissSmallWhenResult

        val singleViewList = singleList.map { method ->
            if (method.isShadowed == 1 || method.isFold == 1) {
                val resId = getSmallIconRes(method.accountType)
                val iv = ImageView(this@LoginActivity).apply {
                    BindingAdapters.setImageSelector(this, this@LoginActivity.getDrawableCompat(resId))
                    setOnDebounceClickListener { loginTypeHandler(method.accountType) }
                    id = getLoginButtonId(method.accountType, true)
                    layoutParams = LinearLayout.LayoutParams(
                        dip(40f),
                        dip(40f)
                    ).apply {
                        this.topMargin = dip(16f)
                        this.gravity = Gravity.CENTER
                    }
                }
                return@map iv
            }
            // Full-width button: a 54dp-high row with a 32dp icon pinned 12dp from the start and
            // the label centred across the whole row.
            val resId = getLoginIconRes(method.accountType)
            val imageView = ImageView(this).apply {
                this.scaleType = ImageView.ScaleType.CENTER_CROP
                this.layoutParams = ConstraintLayout.LayoutParams(
                    dip(32f),
                    dip(32f)
                ).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    marginStart = dip(12f)
                }
                setImageResource(resId)
            }

            val textView = TextView(this).apply {
                gravity = Gravity.CENTER
                includeFontPadding = false
                setTextColor(getColor(ColorRes.black))
                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
                text = getLoginButtonText(method.accountType)
                // Replaces the black colour set above: type 115 gets white text to sit on its
                // theme_100 fill.
                setTextColor(getColor(when (method.accountType) {
                    115 -> ColorRes.white
                    else -> ColorRes.black
                }))
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            return@map ConstraintLayout(this).apply {
                this.layoutParams = LinearLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    dip(54f)
                ).apply {
                    this.topMargin = dip(16f)
                    this.marginStart = dip(32f)
                    this.marginEnd = dip(32f)
                }

                addView(textView)
                addView(imageView)
                // Type 115 gets a theme_100 fill and stroke; every other type gets a white fill
                // with a black stroke. All share the same corner radius.
                val loginButtonBg = GradientBuilder.solid(
                    this@LoginActivity.resources.getColor(
                        when (method.accountType) {
                            115 -> ColorRes.theme_100
                            else -> ColorRes.white
                        }
                    )
                ).withStroke(
                    StrokeSpec.of(
                        this@LoginActivity.resources.getColor(
                            when (method.accountType) {
                                115 -> ColorRes.theme_100
                                else -> ColorRes.black
                            }
                        ),
                        1.0f,
                    )
                ).withCorner(CornerRadius.of(27.0f)).build()
                background = loginButtonBg
                setOnDebounceClickListener {
                    loginTypeHandler(method.accountType)
                }
                // Full-size id. showBindBubbleIfVisible looks buttons up by these ids, so a method
                // shown only as a small icon never gets the bubble.
                id = getLoginButtonId(method.accountType, false)
            }
        }

        // Folded methods become 40dp icons with 13.5dp margins on each side in the flex container.
        val smallViewList = smallList.map { method ->
            val resId = getSmallIconRes(method.accountType)
            return@map ImageView(this@LoginActivity).apply {
                BindingAdapters.setImageSelector(this, this@LoginActivity.getDrawableCompat(resId))
                setOnDebounceClickListener { loginTypeHandler(method.accountType) }
                id = getLoginButtonId(method.accountType, true)
                layoutParams = FlexboxLayout.LayoutParams(DimensionUtils.dpToPx(40f), DimensionUtils.dpToPx(40f)).apply {
                    marginStart = DimensionUtils.dpToPx(13.5f)
                    marginEnd = DimensionUtils.dpToPx(13.5f)
                }
            }
        }

        // With the default dismissSmallWhenResult, the flex container is hidden and rootLayout is
        // shown only if folded methods exist. Tapping rootLayout reveals the icons and hides
        // itself, and a later rebind resets both.
        binding.tagFlexLayout.visibility = if (showSmallContainer) View.VISIBLE else View.GONE
        binding.rootLayout.visibility = if (showSmall) View.VISIBLE else View.GONE
        binding.rootLayout.setOnDebounceClickListener {
            binding.tagFlexLayout.visibility = View.VISIBLE
            binding.rootLayout.visibility = View.GONE
        }
        binding.actionContainer.removeAllViews()
        binding.tagFlexLayout.removeAllViews()
        // Inserting the reversed list at index 0 into the emptied container leaves the views in
        // their sorted order.
        singleViewList.reversed().forEach {
            binding.actionContainer.addView(it, 0)
        }

        smallViewList.reversed().forEach {
            binding.tagFlexLayout.addView(it, 0)
        }

        // Runs after the views are attached, so findViewById can locate the target button.
        showBindBubbleIfVisible()
    }

    private fun showBindBubbleIfVisible() {
        // Only 11 and 12 map to a button, and only to the full-size ids. Any other type returns
        // with no bubble and leaves an existing popup as it is.
        val btnId = when (loginBindType) {
            11 -> ViewIds.loginWithFB
            12 -> ViewIds.loginWithGoogle
            else -> -1
        }
        if (btnId == -1) return
        val ivFb: View? = findViewById(btnId)
        // If the target button is missing or gone, any bubble already shown is dismissed.
        if (ivFb == null || ivFb.visibility == View.GONE) {
            dismissPopup()
            return
        }
        // Posted so the button has been measured before its height is used for the popup offset.
        // The cast holds because full-size buttons are ConstraintLayouts.
        ivFb.post {
            showBindBubble(ivFb as ViewGroup)
        }
    }

    /**
     * Works when no popup exists. Clearing the field lets showBindBubble create a new popup later.
     */
    private fun dismissPopup() {
        bindPopup?.dismiss()
        bindPopup = null
    }

    /**
     * Dismisses the bubble before teardown so the popup window is not left attached to a destroyed
     * activity.
     */
    override fun onDestroy() {
        dismissPopup()
        super.onDestroy()
    }

    /**
     * Does nothing while a popup already exists. The popup ignores touches, and its view is
     * measured against a large AT_MOST bound to learn its natural size. showAsDropDown places it
     * below the button, and the y offset lifts it by the button's height plus its own, minus 10dp,
     * so its bottom overlaps the button's top by 10dp. Example: a 54dp button and a 30dp bubble
     * give an offset of -74dp.
     */
    private fun showBindBubble(parent: ViewGroup) {
        if (bindPopup == null) {
            val popupView = LayoutInflater.from(this).inflate(LayoutRes.layout_bind_account_bubble, parent, false)
            val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bindPopup = popupWindow
            popupWindow.isTouchable = false
            // This sets the activity, not the popup, to stay open on touches outside its window.
            setFinishOnTouchOutside(false)
            popupWindow.setBackgroundDrawable(ColorDrawable(getColorCompat(ColorRes.transparent)))
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST))
            popupWindow.showAsDropDown(parent, 0, -(parent.measuredHeight + popupView.measuredHeight - dip(10f)))
        }
    }

    /**
     * Returns -1, the same value as View.NO_ID, for any type outside the five.
     */
    private fun getLoginButtonId(accountType: Int, small: Boolean): Int {
        var result = -1
        if (small) {
            when (accountType) {
                115 -> result = ViewIds.loginWithQuickSmall
                11 -> result = ViewIds.loginWithFBSmall
                12 -> result = ViewIds.loginWithGoogleSmall
                1 -> result = ViewIds.loginWithPhoneSmall
                116 -> result = ViewIds.loginWithSnapchatSmall
            }
        } else {
            when (accountType) {
                115 -> result = ViewIds.loginWithQuick
                11 -> result = ViewIds.loginWithFB
                12 -> result = ViewIds.loginWithGoogle
                1 -> result = ViewIds.loginWithPhone
                116 -> result = ViewIds.loginWithSnapchat
            }
        }
        return result
    }

    /**
     * Unknown types yield an empty label.
     */
    private fun getLoginButtonText(accountType: Int): String {
        val strId = when (accountType) {
            115 -> StringResources.account_quickLogin
            11 -> StringResources.account_fbLogin
            12 -> StringResources.account_googleLogin
            1 -> StringResources.account_phoneLogin
            116 -> StringResources.account_account_snapchat
            else -> null
        }

        return if (strId != null) getString(strId) else ""
    }

    /**
     * Icon for a full-width button; -1 for other types.
     */
    private fun getLoginIconRes(accountType: Int): Int {
        return when (accountType) {
            115 -> DrawableIds.icon_login_new_profile
            11 -> DrawableIds.icon_login_new_facebook
            12 -> DrawableIds.icon_login_new_google
            1 -> DrawableIds.icon_login_new_phone
            116 -> DrawableIds.icon_login_snapchat
            else -> -1
        }
    }

    /**
     * Icon used both for folded methods and for shadowed unfolded ones; -1 for other types.
     */
    private fun getSmallIconRes(accountType: Int): Int {
        return when (accountType) {
            115 -> DrawableIds.icon_quick_login_small
            11 -> DrawableIds.icon_login_facebook_small
            12 -> DrawableIds.icon_google_login
            1 -> DrawableIds.icon_phone_login
            116 -> DrawableIds.icon_snapchat_login
            else -> -1
        }
    }

    // Converts dp to px, rounded to the nearest pixel
    private fun dip(value: Float): Int {
        // Example: 10dp at density 2.625 is 26.25px; adding 0.5 gives 26.75, which truncates to
        // 26.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, appDisplayMetrics) + 0.5f).toInt()
    }

    // --- Activity result delegation ---
    private val callbacks = ActivityResultDispatcher()

    /**
     * A registered callback receives every result forwarded from onActivityResult until it is
     * removed or cleared.
     */
    override fun addCallback(callback: ActivityResultCallback) {
        callbacks.addCallback(callback)
    }

    override fun removeCallback(callback: ActivityResultCallback) {
        callbacks.removeCallback(callback)
    }

    override fun clearAll() {
        callbacks.clearAll()
    }

    /**
     * Called from onActivityResult after the base class. Being public, it also lets results be
     * pushed to the callbacks directly.
     */
    fun onActivityResultDelegate(requestCode: Int, resultCode: Int, data: Intent?) {
        callbacks.dispatchActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns the start id when start is true and the other id otherwise.
     */
    override fun getId(start: Boolean): String {
        return if (start) "26.P3.S000.M000.K0000.4081" else "26.P3.S000.M000.K0000.4118"
    }
}
