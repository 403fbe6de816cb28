/*
 * Keeps the current user's profile, user id, gender and identity in a shared ISession store,
 * falling back to preferences (and, for the profile, a serialized file) when the cached value is
 * missing. Writers persist to preferences and broadcast their own process id on "profileUpdate",
 * so other processes reload from storage while the writer ignores its own message. Login seeds a
 * profile from the uid and starts online, push and noble services. Logout runs in the main
 * process; other processes forward a request event. observeLoginState registers the cross-process
 * login and logout listeners, and a local VIP broadcast upgrades the cached identity.
 */
package com.netease.bae.user.i

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Process
import android.text.format.DateUtils
import biz.IUserOnlineService
import biz.pelvivio.ActiveManager
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.network.apm.NApmConfig
import com.netease.appservice.rpc.ILoginService
import com.netease.bae.user.i.balance.IBalanceService
import com.netease.bae.user.i.event.LoginInfo
import com.netease.bae.user.i.meta.Identity
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UnionTag
import com.netease.bae.user.i.meta.VipInfo
import com.netease.bae.user.i.meta.VipType
import com.netease.bae.user.i.noble.INobleManger
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.netease.lava.nertc.foreground.ForegroundKit
import com.netease.live.im.ability.MessageAbility
import com.netease.live.im.session.runWorking
import com.velvavex.cloudmusic.live.timer.ITimerManager
import kotlinx.coroutines.launch
import unnamed.ApmSettings
import unnamed.DisplayQueue
import unnamed.FcmRouter
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.NetworkErrorHandler
import unnamed.NetworkFacade
import unnamed.PreferenceProvider
import unnamed.ProfileRelationService
import unnamed.Resource
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.UserEventObservers

object Session {

    /**
     * Key/value store holding profile, identity, gender and the string user id; multi-step writes
     * lock on this object.
     */
    private val session: ISession = ServiceFacade.get(ISession::class.java)

    /**
     * Action of the local broadcast that marks the user as VIP.
     */
    private const val VIP_OPENED = "nmy_rn_event_vip_open"

    /** The session itself, for callers written against `Session.instance`. */
    @JvmStatic
    val instance: Session
        get() = this

    /** Property forms of the getters below ("0" or "" when nobody is logged in). */
    val userId: String
        /**
         * The JvmName renames avoid a JVM signature clash between these property getters and the
         * explicit getUserId/getProfile/isLoggedIn/getImAccId functions they delegate to.
         */
        @JvmName("userIdValue") get() = getUserId()

    fun userId(): String = getUserId()

    val profile: Profile?
        @JvmName("profileValue") get() = getProfile()

    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = isLoggedIn()

    val imAccId: String
        @JvmName("imAccIdValue") get() = getImAccId()

    init {
        // Keeps the current union tag and anchor time and replaces only the VIP info. The purchase
        // is reported to the ad logger unless the server-side recharge config is on.
        val vipReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val tag = Session.getIdentity().unionTag
                val at = Session.getIdentity().anchorTagTime
                this@Session.setIdentity(Identity(tag, at, VipInfo(vipTag = VipType.Vip.tag)))
                if (!SimilarConfigs.getConfig("global#rechargeAfWithServer", false)) {
                    ServiceLocator.getService(IAdLogger::class.java)
                        .purchase("", "", "", 0, "", 0.0, true)
                }
            }

        }
        val vipFilter = IntentFilter(VIP_OPENED)
        // Android 13 and later require an export flag, and NOT_EXPORTED keeps broadcasts from
        // other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApplicationWrapper.getInstance().registerReceiver(vipReceiver, vipFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ApplicationWrapper.getInstance().registerReceiver(vipReceiver, vipFilter)
        }

        // Non-sticky, so only updates sent after registration trigger a reload. With no event
        // center, profile changes from other processes are not picked up.
        ServiceLocator.getService(IEventCenter::class.java)?.let {
            it.get<Any>("profileUpdate")?.observeNoStickyForever { value ->
                onProfileUpdated(value)
            }
        }
    }

    /**
     * The default Normal/0 identity is returned but not cached, so getIdentity reads preferences
     * again until setIdentity stores one.
     */
    private fun loadStoredIdentity(): Identity {
        val pref = CommonPreferenceUtils.getPreference("sp_identity", true)
        val json = pref.getString("key_identity", null)
        val identity = json?.let {
            ServiceLocator.getService(INetworkService::class.java).moshi.adapter(Identity::class.java).fromJson(it)
        }
        session.put("identity_tag", identity)
        return identity ?: Identity(UnionTag.Normal.value, 0L)
    }

    /**
     * Null or non-numeric ids such as "" are skipped. "0" parses, so after logout the APM user
     * becomes 0.
     */
    private fun syncUserId(uid: String?) {
        runCatching { uid?.toLong() }.getOrNull()?.let { userId ->
            NApmConfig.getInstance().setUserId(userId)
            ApmSettings.setUserId(userId)
        }
    }

    // Profile changes made in another process are reloaded from local storage.
    private fun onProfileUpdated(value: Any?) {
        val contextPid = ApplicationWrapper.getInstance().getProcessId()
        // The payload is the writer's process id. An equal id means this process wrote the change,
        // and non-Int payloads are ignored.
        if (value !is Int || value == contextPid) {
            return
        }
        loadLocalSession()
    }

    private fun hasMiddleCookie(): Boolean {
        return NetworkFacade.getInstance().cookieStore.cookieExists("MIDDLE_U")
    }

    /**
     * The cache is updated first under the lock, then the JSON is persisted so other processes and
     * later cold starts see it.
     */
    fun setIdentity(identity: Identity) {
        synchronized(session) {
            session.put("identity_tag", identity)
        }
        runWorking {
            CommonPreferenceUtils.getPreference("sp_identity", true)
                .edit()
                .putString(
                    "key_identity", ServiceLocator.getService(INetworkService::class.java).moshi.adapter(Identity::class.java)
                        .toJson(identity)
                )
                .commit()
        }
    }

    fun setProfile(profile: Profile) {
        synchronized(session) {
            // An empty or missing IM id leaves the previously set IM account in place.
            profile.userBase?.imAccId?.takeIf { it.isNotEmpty() }?.let {
                MessageAbility.setAccount("moyi", it)
            }
            session.put("Session.Bae.Profile", profile)
            session.putStrUserId(profile.userId)
            session.put("gender", profile.userBase?.gender ?: 0)
            syncUserId(profile.userId)
        }

        // Persists profile and id, then broadcasts this process id so only other processes reload
        // through onProfileUpdated.
        runWorking {
            CommonPreferenceUtils.getPreference("sp_profile", true).edit().run {
                putString(
                    "key_profile", ServiceLocator.getService(INetworkService::class.java).moshi.adapter(Profile::class.java)
                        .toJson(profile)
                )
                commit()
            }
            CommonPreferenceUtils.getPreference("sp_userid", true).edit()
                .putString("key_userid", profile.userId)
                .commit()
            ServiceLocator.getService(IEventCenter::class.java)
                ?.get<Any>("profileUpdate")
                ?.broadcast(ApplicationWrapper.getInstance().getProcessId())
        }
    }

    fun getIdentity(): Identity {
        val value = session.get("identity_tag")
        val identity: Identity? = value as? Identity
        // Falls back to preferences on every call while nothing is cached.
        return identity ?: loadStoredIdentity()
    }

    fun getProfile(): Profile? {
        val value = session.get("Session.Bae.Profile")
        val profile: Profile? = value as? Profile
        if (profile != null) {
            // A cached profile with the string id still "0" pushes its id into the session. Gender
            // is refreshed on each call.
            if (session.getStrUserId() == "0") {
                session.putStrUserId(profile.userId)
                syncUserId(profile.userId)
            }
            session.put("gender", profile.userBase?.gender ?: 0)
            return profile
        }

        // Fallback order: preference JSON, then the serialized file; any exception while loading
        // yields null.
        val json = CommonPreferenceUtils.getPreference("sp_profile", true)
            .getString("key_profile", null)

        val local = runCatching {
            val result = json?.let {
                ServiceLocator.getService(INetworkService::class.java).moshi.adapter(Profile::class.java).fromJson(it)
            }
            result ?: NeteaseMusicUtils.readObjectFromFile(ApplicationWrapper.getInstance(), "Session.Bae.Profile") as? Profile
        }.getOrNull()

        // An empty userId in the loaded profile leaves the session id unchanged, but the profile
        // is still cached.
        synchronized(session) {
            if (local != null) {
                putValue("Session.Bae.Profile", local)
                if (local.userId.isNotEmpty()) {
                    session.putStrUserId(local.userId)
                    syncUserId(local.userId)
                }
                local.userBase?.imAccId?.takeIf { it.isNotEmpty() }?.let {
                    MessageAbility.setAccount("moyi", it)
                }
                session.put("gender", local.userBase?.gender ?: 0)
            }
        }
        return local
    }

    /**
     * Resolution order: session, then sp_userid, then the profile. For example, session "0" and
     * preference "123" caches and returns "123". If all three give nothing, "0" is returned.
     */
    fun getUserId(): String {
        var uid = session.getStrUserId()
        if (uid == "0") {
            uid = CommonPreferenceUtils.getPreference("sp_userid", true)
                .getString("key_userid", "0")
            if (uid == "0") {
                getProfile()?.let {
                    uid = it.userId
                    session.putStrUserId(uid)
                    syncUserId(uid)
                }
            } else {
                session.putStrUserId(uid)
                syncUserId(uid)
            }
        }
        return uid
    }

    fun isLoggedIn(): Boolean {
        val uid = getUserId()
        val p = if (uid == "0") getProfile() else null
        // True only if a MIDDLE_U or MUSIC_U cookie exists and the user id, or the profile's id,
        // is not "0". For example, cookies present but uid "0" and no profile gives false.
        return !(!hasMiddleCookie() && !NetworkErrorHandler.hasMusicUCookie() || uid == "0" && (p == null || p.userId == "0"))
    }

    fun onLogin(uid: String) {
        // The id is stored before setProfile so anything reading it during that call already sees
        // the new user.
        session.putStrUserId(uid)
        setProfile(Profile.ofUid(uid))
        ActiveManager.reportActive()
        ServiceLocator.run {
            getService(FcmRouter::class.java).register()
            getService(IUserOnlineService::class.java).login()
            // The identity result is delivered to onIdentityChanged on the global scope.
            getService(ProfileRelationService::class.java).profileIdentity(
                GlobalCoroutineScope,
                null,
                ::onIdentityChanged
            )
            getService(INobleManger::class.java)?.fetchNobleResources()
        }
        syncUserId(uid)
    }

    fun logout2() {
        // Outside the main process, ask the main process to log out.
        if (!ApplicationWrapper.getInstance().isMainProcess()) {
            ServiceLocator.getService(IEventCenter::class.java)
                .of(UserEventObservers::class.java)
                .logoutRequest().broadcast(true)
            return
        }

        // Read before clearing so logout listeners receive the departing user's id.
        val profile = getProfile()
        if (ApplicationWrapper.getInstance().isMainProcess()) {
            ServiceLocator.getService(IEventCenter::class.java)
                .of(UserEventObservers::class.java)
                .logout().broadcast(profile?.userId)
        }

        profile?.let {
            // The profile is kept but persisted with id "0". After clearSession, reloads from
            // storage then resolve to "0".
            it.userId = "0"
            setProfile(it)
        }
        // Resets to the default Identity, which is also persisted.
        setIdentity(Identity())
        ServiceFacade.get(INetworkService::class.java)?.let {
            it.expireCookie("MUSIC_U")
            it.expireCookie("MUSIC_A")
            it.expireCookie("MIDDLE_U")
            it.expireCookie("URS_APPID")
        }
        // Expiring the named cookies is followed by a full reset of the cookie store.
        NetworkFacade.getInstance().cookieStore.clearAndInitCookie()
        ServiceLocator.run {
            getService(IBalanceService::class.java).logout()
            getService(ILoginService::class.java).coreLogout()
            getService(IUserOnlineService::class.java).logout()
            getService(DisplayQueue::class.java).clear()
            getService(FcmRouter::class.java).quit()
            getService(ITimerManager::class.java).destroy()
        }
        // Runs last so the services above still see session data while shutting down. Later reads
        // fall back to the stored logged-out values.
        clearSession()
        killViewerProcesses()
    }

    /**
     * runningAppProcesses may be null. The filter matches any process name containing ":viewer".
     */
    private fun killViewerProcesses() {
        val manager = ApplicationWrapper
            .getInstance()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = manager.runningAppProcesses
        processInfos?.forEach {
            if (it.processName.contains(":viewer")) {
                Process.killProcess(it.pid)
            }
        }
    }

    fun observeLoginState() {
        // Non-main processes follow login and logout by reloading from storage, and release
        // ForegroundKit, ignoring any failure.
        if (!ApplicationWrapper.getInstance().isMainProcess()) {
            ServiceLocator.run {
                getService(IEventCenter::class.java).of(UserEventObservers::class.java).login()
                    .observeNoStickyForever { onLoginEvent(it) }
                getService(IEventCenter::class.java).of(UserEventObservers::class.java).logout()
                    .observeNoStickyForever { onLogoutEvent(it) }
            }
            runCatching {
                ForegroundKit.getInstance(ApplicationWrapper.getInstance()).release()
            }
        }

        // The main process alone acts on logout requests, which other processes send from logout2.
        if (ApplicationWrapper.getInstance().isMainProcess()) {
            ServiceLocator.getService(IEventCenter::class.java).of(UserEventObservers::class.java)
                .logoutRequest().observeNoStickyForever { onLoginStateChanged(it) }
        }
    }

    private fun onLogoutEvent(userId: String?) {
        // A null user id carries no logout and is ignored.
        if (userId != null) {
            loadLocalSession()
        }
    }

    private fun onLoginStateChanged(value: Boolean?) {
        // Only an explicit true triggers logout; false and null are ignored.
        if (value == true) {
            logout2()
        }
    }

    /**
     * Reloads on the IO dispatcher: the stored id first (possibly "0"), then the profile, then the
     * identity. The identity result itself is discarded, but loadStoredIdentity caches it.
     */
    private fun loadLocalSession() {
        GlobalCoroutineScope.launch(
            context = IoDispatcher.dispatcher(),
            block = {
                val userId = CommonPreferenceUtils.getPreference("sp_userid", true)
                    .getString("key_userid", "0")
                synchronized(session) {
                    session.putStrUserId(userId)
                    syncUserId(userId)
                }

                val profileJson = CommonPreferenceUtils.getPreference("sp_profile", true)
                    .getString("key_profile", null)

                val profile = runCatching {
                    val result = profileJson?.let {
                        ServiceLocator.getService(INetworkService::class.java)
                            .moshi
                            .adapter(Profile::class.java)
                            .fromJson(it)
                    }
                    result ?: NeteaseMusicUtils.readObjectFromFile(ApplicationWrapper.getInstance(), "Session.Bae.Profile") as? Profile
                }.getOrNull()

                if (profile != null) {
                    synchronized(session) {
                        putValue("Session.Bae.Profile", profile)
                        // Unlike getProfile, the IM account is set only when the profile has a
                        // non-empty user id.
                        if (profile.userId.isNotEmpty()) {
                            session.putStrUserId(profile.userId)
                            syncUserId(profile.userId)
                            profile.userBase?.imAccId?.takeIf { it.isNotEmpty() }?.let {
                                MessageAbility.setAccount("moyi", it)
                            }
                        }
                        session.put("gender", profile.userBase?.gender ?: 0)
                    }
                }

                loadStoredIdentity()
            })
    }

    private fun onIdentityChanged(resource: Resource<Any, Identity>?) {
    }

    private fun onLoginEvent(value: LoginInfo?) {
        if (value != null) {
            loadLocalSession()
        }
    }

    /**
     * Takes no lock itself; callers in this object invoke it inside synchronized(session).
     */
    fun putValue(key: String, value: Any) {
        session.put(key, value)
    }

    fun setShowRcmdLanguage(value: Boolean) {
        // Keys are prefixed with the current user id, e.g. "123showRcmdLanguage", so a logged-out
        // user reads and writes under "0".
        PreferenceProvider.save(getUserId() + "showRcmdLanguage", value)
    }

    fun markNewUserRegistered(value: Boolean) {
        // Stores the current time, not the flag, as the registration timestamp read by isNewUser.
        PreferenceProvider.save(getUserId() + "registerNewUser", System.currentTimeMillis())
    }

    fun setRecommendLanguage(value: String) {
        PreferenceProvider.save(getUserId() + "recommendLanguage", value)
    }

    fun clearSession() {
        session.clear()
    }

    fun getImAccId(): String {
        // Returns "" when there is no profile or no IM id.
        return getProfile()?.userBase?.imAccId ?: ""
    }

    fun isShowRcmdLanguage(): Boolean {
        return PreferenceProvider.read(getUserId() + "showRcmdLanguage", false)
    }

    fun getRecommendLanguage(): String {
        return PreferenceProvider.read(getUserId() + "recommendLanguage", "")
    }

    fun isAnchor(): Boolean {
        return getIdentity().unionTag == UnionTag.Anchor.value
    }

    fun isNewUser(): Boolean {
        val registerTime = PreferenceProvider.read(
            getUserId() + "registerNewUser",
            0L
        ) as Long
        // New means registered less than three days ago. With nothing stored, 0 plus three days is
        // long past, so this gives false.
        return registerTime + DateUtils.DAY_IN_MILLIS * 3 > System.currentTimeMillis()
    }
}
