/*
 * Keeps a saved list of local accounts and switches the session between them. The list lives in a
 * MutableLiveData. init loads it once from multi-process preferences. Every later change (login,
 * logout, modify, a successful switch) goes through updateLocalAccountList, which writes the list
 * as JSON and then publishes it on the main thread. A switch fetches an account remotely, stores
 * it, restores its serialized cookies, logs the outcome to the monitor, then runs success and the
 * launch hook in that order. Until init's coroutine finishes, the list has no cap, the callback is
 * null and accounts are matched by userId.
 */
package com.netease.live.login.abroad.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.network.cookie.store.ICookieStore
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.live.login.account.LocalAccount
import com.netease.live.login.interfaces.IAccountSwitcher
import com.netease.live.login.meta.SwitchConfig
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import org.json.JSONObject
import unnamed.RandomSampler
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.createMainScope

object AccountSwitchManager : IAccountSwitcher, INoProguard {

    internal val localAccountList = MutableLiveData<MutableList<LocalAccount>?>()
    override val accountSnapshot = localAccountList.map { it as List<LocalAccount> }

    /**
     * Resolves to the saved entry whose userId equals the session's strUserId. It is null when
     * there is no session service, no list or no match.
     */
    override val currentAccount = localAccountList.map {
        ServiceFacade.getService(ISession::class.java)?.let { session ->
            it?.firstOrNull { account -> account.userId == session.strUserId }
        }
    }

    /**
     * Decides whether an incoming account replaces an existing entry. Defaults to userId equality;
     * init swaps in config.localAccountCompare when one is set.
     */
    private var localAccountCompare: (LocalAccount, LocalAccount) -> Boolean =
        { account: LocalAccount, inList: LocalAccount -> inList.userId == account.userId }
    private var config: SwitchConfig? = null
    internal var callback: ((LocalAccount) -> Unit)? = null
    private val monitor = ServiceLocator.instance.getService(Monitor::class.java)

    /**
     * observeForever must be called on the main thread, so the first access to this object has to
     * happen there.
     */
    init {
        // keep the mapped LiveData active
        accountSnapshot.observeForever {

        }
        currentAccount.observeForever {

        }
    }

    /**
     * Empty accounts are ignored. A matching entry is removed and the new one appended, so the
     * list runs from oldest to newest. That order is why trimming drops from the front. The list
     * is the LiveData's own instance, mutated in place before it is persisted.
     */
    private suspend fun addNewAccount(account: LocalAccount) {
        if (account.isEmpty()) return
        account.latestUpdateTime = System.currentTimeMillis()
        val list = localAccountList.value ?: mutableListOf()
        list.firstOrNull { localAccountCompare(account, it) }?.let {
            list.remove(it)
            list.add(account)
        } ?: list.add(account)

        config?.let {
            // With a saveMax of 3 and 5 entries, the first 2 are removed. Without a
            // config, the list has no cap.
            if (list.size > it.saveMax) {
                repeat(list.size - it.saveMax) {
                    list.removeAt(0)
                }
            }
        }

        updateLocalAccountList(list)
    }

    /**
     * restore and replace cookie
     */
    private fun restoreCookieToCurrent(account: LocalAccount) {
        val http = ServiceFacade.getService(INetworkService::class.java)
        val cookieStore = ServiceFacade.getService(ICookieStore::class.java)
        // music_u holds encoded cookies joined by KEY_SPLIT_STR. MUSIC_U is expired before saving,
        // so the old session cookie does not linger. Nothing changes when the string is empty or
        // either service is missing.
        val rawCookies = account.music_u

        if (rawCookies.isNotEmpty() && http != null && cookieStore != null){
            http.expireCookie("MUSIC_U")
            cookieStore.saveCookies(rawCookies.split(KEY_SPLIT_STR).map { cookie -> decodeCookie(cookie) })
        }
    }

    /**
     * Separator between JSON-encoded cookies inside a single stored string.
     */
    const val KEY_SPLIT_STR = "&&&&"

    private const val KEY_LOCAL_ACCOUNT_PREF = "key.local.account.pref"
    private const val COOKIE_VALUE = "value"
    private const val COOKIE_NAME = "name"
    private const val COOKIE_SECURE = "secure"
    private const val COOKIE_PATH = "path"
    private const val COOKIE_DOMAIN = "domain"
    private const val COOKIE_EXPIRE = "expire"
    /**
     * An unparsable string becomes an empty JSONObject. Every field then falls back to the opt*
     * defaults: "" for strings, 0 for expire, false for secure.
     */
    internal fun decodeCookie(cookieStr: String): Cookie {
        return try {
            JSONObject(cookieStr)
        } catch (e: Throwable) {
            JSONObject()
        }.let {
            Cookie.Builder().apply {
                name(it.optString(COOKIE_NAME))
                value(it.optString(COOKIE_VALUE))
                path(it.optString(COOKIE_PATH))
                expiresAt(it.optLong(COOKIE_EXPIRE))
                domain(it.optString(COOKIE_DOMAIN))
                if (it.optBoolean(COOKIE_SECURE)) secure()
            }.build()
        }
    }

    /**
     * Writes the same six keys that decodeCookie reads. Other cookie attributes are not stored and
     * do not survive a round trip.
     */
    internal fun encodeCookie(cookie: Cookie): String {
        return JSONObject().apply {
            put(COOKIE_NAME, cookie.name)
            put(COOKIE_VALUE, cookie.value)
            put(COOKIE_PATH, cookie.path)
            put(COOKIE_SECURE, cookie.secure)
            put(COOKIE_EXPIRE, cookie.expiresAt)
            put(COOKIE_DOMAIN, cookie.domain)
        }.toString()
    }

    /**
     * Captures whatever MUSIC_U cookies the store holds at login. If there are none, the account's
     * cookies are left unset.
     */
    override suspend fun login(uid: String, nickname: String, avatarUrl: String, ext: Map<String, Any>) {
        newAccount(uid, nickname, avatarUrl, ext).let {
            val cookie = ServiceFacade.getService(ICookieStore::class.java)
            val filter = cookie?.allCookies?.filter { it.name == "MUSIC_U" }
            if (!filter.isNullOrEmpty()) {
                it.cookies = filter
            }
            addNewAccount(it)
        }
    }

    /**
     * Matches on userId directly rather than localAccountCompare, and removes every entry with
     * that id. The list is persisted even when nothing was removed.
     */
    override suspend fun logout(uid: String) {
        (localAccountList.value ?: mutableListOf())
            .also { list ->
                list.removeAll { it.userId == uid }
                updateLocalAccountList(list)
            }
    }

    /**
     * The block mutates the live list itself. The result is persisted and republished afterwards.
     */
    override suspend fun modify(block: (MutableList<LocalAccount>) -> Unit) {
        (localAccountList.value ?: mutableListOf())
            .also {
                block(it)
                updateLocalAccountList(it)
            }
    }

    override suspend fun switchToTargetAccount(
        remote: suspend () -> ApiResult<LocalAccount>,
        success: suspend () -> Unit,
        fail: (Int, Throwable?) -> Unit
    ) {
        // Uses the callback from init or setCallback as the launch hook. Nothing runs if no
        // callback is set.
        switchToTargetAccount(remote, success, fail) { callback?.invoke(it) }
    }

    override suspend fun switchToTargetAccount(
        remote: suspend () -> ApiResult<LocalAccount>,
        success: suspend () -> Unit,
        fail: (Int, Throwable?) -> Unit,
        launch: suspend (LocalAccount) -> Unit,
    ) {
        // Holds anything thrown by remote, so it can be reported through fail instead of
        // propagating.
        var throwable: Throwable? = null
        val result = try {
            remote()
        } catch (e: Throwable) {
            e.printStackTrace()
            throwable = e
            null
        }

        // Covers both a thrown remote (result is null) and a result that is not a success.
        // Example: remote throws an IOException, so fail(0, e) is called and the monitor logs code
        // 0.
        if (result?.isSuccess != true) {
            fail(result?.code ?: 0, result?.exception ?: throwable)
            // Built inside runCatching, so a failure while formatting the cause logs an empty
            // string.
            val cause = runCatching {
                (result?.exception ?: throwable ?: Throwable()).let { "message = ${it.message}\nstacktrace = ${it.stackTraceToString()}" }
            }.getOrNull() ?: ""
            monitor.log(MONITOR, mapOf("success" to false, "code" to (result?.code ?: 0), "cause" to cause))
            return
        }

        val value = result.data

        // A success without data still counts as a failure. It reports result.code with a null
        // throwable.
        if (value == null) {
            fail(result.code, null)
            val cause = runCatching {
                (result.exception ?: throwable ?: Throwable()).let { "message = ${it.message}\nstacktrace = ${it.stackTraceToString()}" }
            }.getOrNull() ?: ""
            monitor.log(MONITOR, mapOf("success" to false, "code" to result.code, "cause" to cause))
            return
        }

        // The account is stored first and its cookies restored next, before success and launch
        // run. This lets launch act on the restored session.
        addNewAccount(value)
        // restore cookies
        restoreCookieToCurrent(value)

        monitor.log(MONITOR, mapOf("success" to true))
        success()

        // after restore cookie
        launch(value)
    }

    /**
     * Every field defaults, and the timestamp is set at creation. addNewAccount stamps the time
     * again when the account is stored.
     */
    private fun newAccount(userId: String = "", nickname: String = "", avatarUrl: String = "", ext: Map<String, Any> = emptyMap()): LocalAccount {
        return LocalAccount(
            userId = userId,
            nickname = nickname,
            avatarUrl = avatarUrl,
            ext = ext,
            latestUpdateTime = System.currentTimeMillis()
        )
    }

    private const val MONITOR = "switchAccount"

    private suspend fun readLocalAccountList(): List<LocalAccount> {
        return withContext(Dispatchers.IO) {
            // A missing key reads as "[]". Together with the catch and the null fallback, every
            // failure yields an empty list.
            val string = CommonPreferenceUtils.getMultiProcessSettingPreference().getString(KEY_LOCAL_ACCOUNT_PREF, "[]") ?: "[]"
            val tp = Types.newParameterizedType(List::class.java, LocalAccount::class.java)
            try {
                ServiceLocator.instance.getService(INetworkService::class.java)
                    .moshi
                    .adapter<List<LocalAccount>>(tp)
                    .fromJson(string)
            } catch (e: Throwable) {
                e.printStackTrace()
                emptyList<LocalAccount>()
            } ?: emptyList()
        }
    }

    /**
     * Runs on Main because LiveData.value may only be set there. commit writes synchronously, so
     * the stored JSON is updated before observers see the new list.
     */
    private suspend fun updateLocalAccountList(value: MutableList<LocalAccount>) {
        withContext(Dispatchers.Main) {
            val tp = Types.newParameterizedType(List::class.java, LocalAccount::class.java)
            val json = ServiceLocator.instance.getService(INetworkService::class.java)
                .moshi
                .adapter<List<LocalAccount>>(tp)
                .toJson(value)
            CommonPreferenceUtils.getMultiProcessSettingPreference().edit().putString(KEY_LOCAL_ACCOUNT_PREF, json).commit()
            localAccountList.value = value
        }
    }

    override fun init(config: SwitchConfig, callback: (LocalAccount) -> Unit) {
        // Loading is asynchronous. Config, callback and compare take effect only after the read
        // completes, and the loaded list replaces whatever the LiveData held.
        createMainScope().launch{
            readLocalAccountList().toMutableList().also { list ->
                localAccountList.value = list
                this@AccountSwitchManager.callback = callback
                this@AccountSwitchManager.config = config
                config.localAccountCompare?.let {
                    localAccountCompare = it
                }
                // The sampler is installed only once.
                if (monitor.getSampler(MONITOR) == null) {
                    monitor.setSampler(MONITOR, RandomSampler(config.monitorSample))
                }
            }
        }
    }

    /**
     * Replaces the hook used by the three-argument switchToTargetAccount without reloading
     * anything.
     */
    override fun setCallback(callback: (LocalAccount) -> Unit) {
        this.callback = callback
    }
}
