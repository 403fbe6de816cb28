/*
 * Connects the user module to the app. registerServices puts the service implementations into the
 * facade, adds a global route interceptor, prepares the Profile adapter on an IO coroutine and
 * listens for logout events. initUrs starts the login library, sets up the account switcher and
 * calls init on the upload handler and the biometrics monitor. The login library receives its
 * configuration as a function, created lazily by UrsConfigProvider, which fills a UrsInitConfig
 * from AppConfig2 and, when the remote version matches, from a token-cache config.
 */
package com.netease.bae.user

import android.app.Application
import com.alibaba.fastjson.JSONObject
import com.netease.appcommon.webview.handler.jsbridge.IProfileService
import com.netease.appcommon.webview.service.ISessionWebService
import com.netease.appservice.router.KRouter
import com.netease.appservice.rpc.ILoginService
import com.netease.appservice.user.IProfile
import com.netease.bae.user.biometrics.BiometricsMonitor
import com.netease.bae.user.credentialmanager.CredentialManagerImpl
import com.netease.bae.user.i.ProfileServiceImpl
import com.netease.bae.user.i.SessionWebService
import com.netease.bae.user.i.balance.IBalanceService
import com.netease.bae.user.i.credential.ICredentialManager
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.bae.user.profilecommon.UserOperator
import com.netease.cloudmusic.core.router.RouterBootstrap
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.account.LocalAccount
import com.netease.live.login.interfaces.IAccountSwitcher
import com.netease.live.login.meta.SwitchConfig
import com.netease.live.login.meta.UrsInitConfig
import com.netease.live.login.meta.UrsTokenCacheConfiguration
import kotlinx.coroutines.launch
import unnamed.AfUploadEventHandler
import unnamed.AppConfig2
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.LiveLoginInitializer
import unnamed.LoginTaskReporter
import unnamed.MessageLogger
import unnamed.ActionEvent
import unnamed.ProfileRelationService
import unnamed.RouteAnchorInterceptor
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.UserEventObservers

class UserModule {

    companion object {

        /**
         * The remote token-cache config is applied only when its "ver" equals this value.
         */
        private val configVersion = 1

        /**
         * lazy calls UrsConfigProvider once on the first read, so every later read returns the
         * same UrsConfigInitializer object.
         */
        private val ursConfigProvider: (UrsInitConfig) -> Unit by lazy(UrsConfigProvider)

        fun getUrsInitConfig(): (UrsInitConfig) -> Unit = ursConfigProvider

        fun registerServices() {
            ServiceFacade.registerService(IBalanceService::class.java, BalanceServiceImpl())
            ServiceFacade.registerService(IProfileService::class.java, ProfileServiceImpl())
            ServiceFacade.registerService(ProfileRelationService::class.java, UserOperator())
            ServiceFacade.registerService(IUserBizService::class.java, UserBizServiceImpl())
            ServiceFacade.registerService(ISessionWebService::class.java, SessionWebService())
            ServiceFacade.registerService(ILoginService::class.java, LoginServiceImpl())
            // Registered as a provider, so CredentialManagerImpl is built by this lambda whenever
            // the facade calls it, not during registration.
            ServiceFacade.registerServiceProvider(ICredentialManager::class.java) {
                CredentialManagerImpl()
            }
            RouterBootstrap.addGlobalInterceptors(RouteAnchorInterceptor::class.java)
            ServiceFacade.registerService(IProfile::class.java, ProfileImpl())
            // Warm up the Profile json adapter off the main thread
            GlobalCoroutineScope.instance.launch(IoDispatcher.dispatcher()) {
                val service = ServiceLocator.instance.getService(INetworkService::class.java)
                service.moshi.adapter(Profile::class.java)
            }
            UserEventObservers::class.java.let {
                ServiceLocator.instance.getService(IEventCenter::class.java).of(it).logout()
                    .observeNoStickyForever {
                        // Only the "nimOffline" logout reason opens the passive login screen, and
                        // only when a main context exists; every other reason is ignored.
                        when (it) {
                            "nimOffline" -> KRouter.getMainContext()?.let { context ->
                                ServiceLocator.instance.getService(ILoginService::class.java)
                                    .openLoginPassive(context, true)
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
            }
        }

        fun initUrs(application: Application) {
            LiveLoginInitializer.init(application, getUrsInitConfig(), LoginBiLogger(), LoginTaskReporter())
            // SamePhoneMatcher decides when two stored accounts count as the same account, and the
            // callback ignores the account it is given.
            ServiceLocator.instance.getService(IAccountSwitcher::class.java)
                .init(SwitchConfig(5, SamePhoneMatcher, 1.0), NoOpAccountCallback)
            AfUploadEventHandler.register()
            BiometricsMonitor.init()
        }

        /**
         * Compares the "phone" entries in ext; two accounts that both lack a phone entry also
         * match, because null equals null.
         */
        private object SamePhoneMatcher : (LocalAccount, LocalAccount) -> Boolean {
            override fun invoke(account: LocalAccount, inList: LocalAccount) =
                account.ext["phone"] == inList.ext["phone"]
        }

        private object NoOpAccountCallback: (LocalAccount) -> Unit {
            override fun invoke(account: LocalAccount) {}
        }

        /**
         * Sets the host, keys, product name, Google client id and a sample rate of 1.0 from
         * AppConfig2, then tries to add the remote token-cache settings.
         */
        private object UrsConfigInitializer : (UrsInitConfig) -> Unit {
            override fun invoke(config: UrsInitConfig) {
                with(AppConfig2) {
                    config.ursHost = baseUrl
                    config.ursPublicKey = publicKey
                    config.productPrivateKey = privateKey
                    config.productName = productName
                    config.sampleRate = 1.0
                    config.googleClientId = googleClientId
                    config.yiDunAntiCheatProductNum = "YIDUN_BUSINESS_ID_PLACEHOLDER"
                    try {
                        val json = SimilarConfigs.instance.getConfig(
                            "global#ursTokenMemoryCache",
                            JSONObject()
                        )
                        // A missing "ver" returns from invoke and leaves the token config unset; a
                        // ver of 2 also returns on the next line, so only a ver of 1 goes on.
                        val ver = json.getInteger("ver") ?: return
                        if (ver != configVersion) return
                        // getBoolean can return null for a missing key. Assigning null to a
                        // non-null Boolean throws, and the catch below absorbs it, leaving
                        // ursTokenConfiguration unset.
                        val enableSMSLogin: Boolean = json.getBoolean("enableSMSLogin")
                        val enableBindPhone: Boolean = json.getBoolean("enableBindPhone")
                        config.ursTokenConfiguration = UrsTokenCacheConfiguration(enableSMSLogin, enableBindPhone)
                    } catch (t: Throwable) {
                    }
                }
            }
        }

        /**
         * Returns the same initializer object on every call; its only use here is as the lazy
         * initializer.
         */
        private object UrsConfigProvider : () -> (UrsInitConfig) -> Unit {
            override fun invoke(): (UrsInitConfig) -> Unit = UrsConfigInitializer
        }

        /**
         * Reports each non-null log line as an action event with mspm "loginBi" and the text under
         * "log"; null lines are dropped without reporting.
         */
        class LoginBiLogger : MessageLogger {
            override fun log(log: String?) {
                if (log == null) {
                    return
                }
                ActionEvent.get().report {
                    mspm = "loginBi"
                    putExtra("log", log)
                }
            }
        }
    }

}
