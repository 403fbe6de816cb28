/*
 * Routes overseas login, binding and profile calls to per-provider managers that are built lazily
 * from one shared coroutine scope and the config stored by initUrsSdk. initUrsSdk must run before
 * any provider call, because each manager's first use runs checkLoginConfig, which throws if no
 * config is stored. Most public methods wrap the caller's callback. The wrapper writes the
 * operation name, status, JSON-serialised data, message and code through OverseasLogger, then
 * forwards the same Resource unchanged. The Snapchat bind and unbind calls are the exception: they
 * pass the callback straight through, so their results are not logged here.
 */
package com.netease.live.login.abroad.impl

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.netease.cloudmusic.utils.AppUtils
import com.netease.live.login.abroad.facebook.FacebookLogin
import com.netease.live.login.abroad.google.GoogleAuthManager
import com.netease.live.login.abroad.mail.MailLoginManager
import com.netease.live.login.abroad.profile.ProfileRepository
import com.netease.live.login.abroad.snapchat.SnapchatLoginManager
import com.netease.live.login.abroad.twitter.TwitterAccountManager
import com.netease.live.login.impl.DefaultLiveLogin
import com.netease.live.login.meta.AccountBindInfo
import com.netease.live.login.meta.InitBindPhoneMeta
import com.netease.live.login.meta.MailLoginRequest
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.SMSLoginRequest
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.NEConfig
import com.netease.loginapi.NELoginAPIFactory
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import kotlinx.coroutines.SupervisorJob
import unnamed.CoroutineContextHolder
import unnamed.MonitorLogger
import unnamed.LoginMonitorLogger
import unnamed.LoginTypeProvider
import unnamed.MessageLogger
import unnamed.OverseasLogger
import unnamed.FacebookSessionHolder
import unnamed.IoDispatcher
import unnamed.LevelLogger
import unnamed.Resource
import unnamed.SmsLoginDispatcher
import unnamed.SwitchableLogger
import unnamed.TaskCallback
import unnamed.ServiceLocator
import unnamed.createScope

class LiveAbroadLogin : DefaultLiveLogin() {

    /**
     * Holds the config passed to initUrsSdk. Only initUrsSdk assigns it, and every manager factory
     * reads it after checkLoginConfig has confirmed it is initialised.
     */
    private lateinit var initConfig: UrsInitConfig

    /**
     * Runs on construction, before initUrsSdk can be called, so the FacebookSessionHolder service
     * is registered even if the SDK is never set up. Each new instance registers a fresh
     * LiveThirdPartMiddleLoginImpl.
     */
    init {
        ServiceLocator.registerService(
            FacebookSessionHolder::class.java,
            LiveThirdPartMiddleLoginImpl()
        )
    }

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings, and
     * IoDispatcher supplies the threads. This is a var because attachCoroutineScope replaces it.
     * Each manager receives the value this field holds when the manager is first created, so a
     * later replacement does not reach managers that already exist.
     */
    private var scope = createScope(SupervisorJob().plus(IoDispatcher.dispatcher()))


    /**
     * Stores the config first so the lazy managers can be built afterwards. The URS host and host
     * domain are set on NEConfig before createAPI builds the login API from the product name,
     * keys, timeouts, Google client id and anti-cheat settings. No field of initConfig is checked
     * here.
     */
    override fun initUrsSdk(application: Application, initConfig: UrsInitConfig) {
        this.initConfig = initConfig
        NEConfig.setHost(initConfig.ursHost)
        NEConfig.setHostDomain(initConfig.ursHostDomain)
        NELoginAPIFactory.createAPI(
            application,
            NEConfig.NEConfigBuilder()
                .product(initConfig.productName)
                .ursServerPublicKey(initConfig.ursPublicKey)
                .ursClientPrivateKey(initConfig.productPrivateKey)
                .setHttpReadTimeout(initConfig.ursHttpReadTimeOut)
                .setHttpConnectTimeout(initConfig.ursHttpConnectionTimeOut)
                .setGoogleClientId(initConfig.googleClientId).setYdAntiCheatProductNum(initConfig.yiDunAntiCheatProductNum)
                .setYdAntiCheatTimeout(
                    initConfig.yiDunAntiCheatTimeOut
                ).build()
        )
        // Twitter is initialised only when both the consumer key and the consumer secret are
        // non-empty. If either is empty, Twitter.initialize is skipped entirely. The debug flag
        // follows AppUtils.isAppDebug().
        if (initConfig.twitterConsumerKey.isNotEmpty() && initConfig.twitterConsumerSecret.isNotEmpty()) {
            Twitter.initialize(
                TwitterConfig.Builder(application).logger(LevelLogger(3)).twitterAuthConfig(
                    TwitterAuthConfig(initConfig.twitterConsumerKey, initConfig.twitterConsumerSecret)
                ).debug(AppUtils.isAppDebug()).build()
            )
        }
        // Sets the sampling rate on the same LoginMonitorLogger object that logMonitor returns.
        LoginMonitorLogger.setSamplingRate(initConfig.sampleRate)
    }

    /**
     * Each manager is built on first access by its config function and then reused. Kotlin's
     * default lazy is synchronized, so concurrent first accesses create only one instance. If the
     * initializer throws, for example because initUrsSdk has not run, nothing is cached and the
     * next access tries again.
     */
    private val facebookLoginManager: FacebookLogin by lazy { configFacebookLoginManager() }
    private val phoneLoginManager: SmsLoginDispatcher by lazy { configPhoneLoginManager() }
    private val profileManager: ProfileRepository by lazy { configProfileManager() }
    private val googleLoginManager: GoogleAuthManager by lazy { configGoogleManager() }
    private val twitterLoginManager: TwitterAccountManager by lazy { configTwitterManager() }
    private val mailLoginManager: MailLoginManager by lazy { configMailManager() }
    private val snapchatLoginManager: SnapchatLoginManager by lazy { configSnapchatManager() }

    /**
     * Guards every manager factory. If initUrsSdk has not stored a config, it throws a
     * NullPointerException with an explanatory message instead of letting the lateinit access fail
     * with a less clear error.
     */
    private fun checkLoginConfig() {
        if (!this::initConfig.isInitialized) {
            throw NullPointerException(
                "property config is NULL, please call initUrsSdk(application: Application, loginConfig: UrsLoginConfig) before running login api"
            )
        }
    }

    /**
     * Every config function follows the same pattern: check the config, then pass the current
     * scope and initConfig to the manager's constructor.
     */
    private fun configFacebookLoginManager(): FacebookLogin {
        checkLoginConfig()
        return FacebookLogin(scope, initConfig)
    }

    private fun configSnapchatManager(): SnapchatLoginManager {
        checkLoginConfig()
        return SnapchatLoginManager(scope, initConfig)
    }

    private fun configGoogleManager(): GoogleAuthManager {
        checkLoginConfig()
        return GoogleAuthManager(scope, initConfig)

    }

    private fun configMailManager(): MailLoginManager {
        checkLoginConfig()
        return MailLoginManager(scope, initConfig)
    }

    private fun configTwitterManager(): TwitterAccountManager {
        checkLoginConfig()
        return TwitterAccountManager(scope, initConfig)
    }

    private fun configProfileManager(): ProfileRepository {
        checkLoginConfig()
        return ProfileRepository(scope, initConfig)
    }

    private fun configPhoneLoginManager(): SmsLoginDispatcher {
        checkLoginConfig()
        return SmsLoginDispatcher(scope, initConfig)
    }

    /**
     * Sends the request to the phone manager's loginWithPhoneDirect. The wrapping lambda logs the
     * result under the name overSeaPhoneLogin before handing it to the caller.
     */
    override fun overSeaPhoneLogin(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        phoneLoginManager.loginWithPhoneDirect(request) {
            OverseasLogger.log(
                "name = overSeaPhoneLogin, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * All three sign-out steps share one runCatching, so any exception is swallowed. If an earlier
     * step throws, the later steps are skipped. Reaching googleLoginManager or twitterLoginManager
     * here may create those managers just to sign out. Before initUrsSdk, that creation throws and
     * the throw is silently absorbed.
     */
    override fun logout(context: Context) {
        runCatching {
            // Facebook's LoginManager is called only when FacebookSdk reports it is initialised.
            if (FacebookSdk.isInitialized()) {
                LoginManager.getInstance().logOut()
            }
            googleLoginManager.signOut(context)
            twitterLoginManager.clearSession(context)
        }
    }

    /**
     * Every logging wrapper in this class has the same shape. The provider manager does the work
     * and calls back with a Resource. The lambda logs it, then invokes the caller's callback with
     * that same object, so callers see exactly what the manager produced.
     */
    override fun loginFacebook(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        facebookLoginManager.login(activity) {
            OverseasLogger.log(
                "name = loginFacebook, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Delegates to GoogleAuthManager.login and logs the result under the name loginGoogle.
     */
    override fun loginGoogle(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        googleLoginManager.login(activity) {
            OverseasLogger.log(
                "name = loginGoogle, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Delegates to TwitterAccountManager.login. The Twitter SDK itself is initialised only when
     * initUrsSdk received a non-empty consumer key and secret.
     */
    override fun loginTwitter(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        twitterLoginManager.login(activity) {
            OverseasLogger.log(
                "name = loginTwitter, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Delegates to SnapchatLoginManager.loginAccount. This login path is logged, unlike the
     * Snapchat bind and unbind calls further down.
     */
    override fun loginSnapchat(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        snapchatLoginManager.loginAccount(activity) {
            OverseasLogger.log(
                "name = loginSnapchat, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Anonymous login goes through the profile manager, not a provider manager.
     */
    override fun overSeaAnonymousLogin(callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        profileManager.loginAnonymously {
            OverseasLogger.log(
                "name = overSeaAnonymousLogin, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Hands the task callback to SwitchableLogger as its delegate. Nothing else in this class
     * reads it.
     */
    override fun registerTaskCallback(taskCallback: TaskCallback) {
        SwitchableLogger.setDelegate(taskCallback)
    }

    /**
     * CoroutineContext.plus lets right-hand elements replace left-hand ones with the same key. If
     * the supplied context holds a Job or a dispatcher, it overrides the SupervisorJob or
     * IoDispatcher added here. Only managers created after this call use the new scope, so it
     * should be attached before the first provider call.
     */
    override fun attachCoroutineScope(scope: CoroutineContextHolder) {
        this.scope = createScope(SupervisorJob().plus(IoDispatcher.dispatcher()).plus(scope.coroutineContext))
    }

    /**
     * The LoginTypeProvider is passed unchanged to the profile manager. The logged data is the
     * serialised list of AccountBindInfo.
     */
    override fun accountBindList(
        factory: LoginTypeProvider,
        callback: (Resource<String, List<AccountBindInfo>>) -> Unit
    ) {
        profileManager.fetchAccountBindList(factory) {
            OverseasLogger.log(
                "name = accountBindList, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Uses the phone manager's bindPhoneForSnsLogin for the case where a social login needs a
     * phone bound before it completes.
     */
    override fun overSeaSnsBindPhoneAndLogin(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        phoneLoginManager.bindPhoneForSnsLogin(request) {
            OverseasLogger.log(
                "name = overSeaSnsBindPhoneAndLogin, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Unlike the other phone calls, this one returns an InitBindPhoneMeta rather than a
     * MiddleLoginUser. It delegates to bindPhoneForInitedSns.
     */
    override fun overSeaInitedBindPhone(
        request: SMSLoginRequest,
        callback: (Resource<String, InitBindPhoneMeta>) -> Unit
    ) {
        phoneLoginManager.bindPhoneForInitedSns(request) {
            OverseasLogger.log(
                "name = overSeaInitedBindPhone, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Delegates to the phone manager's loginWithPhone and logs the result under the name
     * overSeaAcquireSMSCode.
     */
    override fun overSeaAcquireSMSCode(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        phoneLoginManager.loginWithPhone(request) {
            OverseasLogger.log(
                "name = overSeaAcquireSMSCode, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Mail login and mail code requests share the same MailLoginRequest type and the same mail
     * manager. This one calls loginByMail.
     */
    override fun overSeaMailLogin(
        request: MailLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        mailLoginManager.loginByMail(request) {
            OverseasLogger.log(
                "name = overSeaMailLogin, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Calls sendVerifyCode on the mail manager. The callback is typed with MiddleLoginUser data,
     * like the login call.
     */
    override fun overSeaAcquireMailCode(
        request: MailLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        mailLoginManager.sendVerifyCode(request) {
            OverseasLogger.log(
                "name = overSeaAcquireMailCode, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Facebook bind and unbind report a Resource with data of type Any. It is still serialised to
     * JSON for the log line.
     */
    override fun overSeaBindFacebook(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) {
        facebookLoginManager.bindAccount(activity) {
            OverseasLogger.log(
                "name = overSeaBindFacebook, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }


    /**
     * Delegates to FacebookLogin.unbindAccount, using the same manager instance as login and bind.
     */
    override fun overSeaUnbindFacebook(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) {
        facebookLoginManager.unbindAccount(activity) {
            OverseasLogger.log(
                "name = overSeaUnbindFacebook, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Bind and unbind for Google reuse the googleLoginManager that logout also signs out through.
     */
    override fun overSeaBindGoogle(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) {
        googleLoginManager.bindAccount(activity) {
            OverseasLogger.log(
                "name = overSeaBindGoogle, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    override fun overSeaUnbindGoogle(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) {
        googleLoginManager.unbindAccount(activity) {
            OverseasLogger.log(
                "name = overSeaUnbindGoogle, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Twitter bind and unbind use the same TwitterAccountManager whose session logout clears.
     */
    override fun overSeaBindTwitter(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) {
        twitterLoginManager.bindAccount(activity) {
            OverseasLogger.log(
                "name = overSeaBindTwitter, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    override fun overSeaUnbindTwitter(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) {
        twitterLoginManager.unbindAccount(activity) {
            OverseasLogger.log(
                "name = overSeaUnbindTwitter, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * The caller's callback goes to the Snapchat manager directly, so no OverseasLogger line is
     * written for bind or unbind results.
     */
    override fun overSeaBindSnapchat(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) {
        snapchatLoginManager.bindAccount(activity, callback)
    }

    override fun overSeaUnBindSnapchat(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) {
        snapchatLoginManager.unbindAccount(activity, callback)
    }

    /**
     * Delegates to the mail manager's bindMail. The result data is typed Any.
     */
    override fun overSeaBindMail(
        request: MailLoginRequest,
        callback: (Resource<String, Any>) -> Unit
    ) {
        mailLoginManager.bindMail(request) {
            OverseasLogger.log(
                "name = overSeaBindMail, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Delegates to the phone manager's loginWithSmsChannel, with MiddleLoginUser as the result
     * type.
     */
    override fun overSeaBindPhone(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        phoneLoginManager.loginWithSmsChannel(request) {
            OverseasLogger.log(
                "name = overSeaBindPhone, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * The result type has a Map as its first type argument, where the other calls use String. The
     * input map is passed to the profile manager unchanged.
     */
    override fun initMiddleProfile(
        map: Map<String, Any>,
        callback: (Resource<Map<String, Any>, Any>) -> Unit
    ) {
        // The result data is logged as JSON like the other calls.
        profileManager.initProfile(map) {
            OverseasLogger.log(
                "name = initMiddleProfile, status = ${it.status.name}, data = ${
                    JSON.toJSONString(
                        it.data
                    )
                }, message = ${it.msg}, code = ${it.code}"
            )
            callback.invoke(it)
        }
    }

    /**
     * Sets the sink that every OverseasLogger.log call in this class writes to. Until it is set,
     * those wrapped log lines go wherever OverseasLogger's default sends them.
     */
    override fun registerLog(log: MessageLogger) {
        OverseasLogger.setLogger(log)
    }

    /**
     * Returns the LoginMonitorLogger object itself, the one whose sampling rate initUrsSdk
     * configures.
     */
    override fun logMonitor(): MonitorLogger = LoginMonitorLogger
}
