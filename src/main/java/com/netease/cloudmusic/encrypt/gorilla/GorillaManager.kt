/*
 * Sets up a native request-encryption library and keeps its "gorilla" config current. Construction
 * loads the native library and calls initCaesar, which gives APICryptor either a bundled asset or
 * the last stored server file, then may start a background refresh. Both the background refresh
 * and updateGorillaSync pass their results through handleUpdateResult, which applies and saves the
 * new config and the next refresh interval. handleStatusCode maps server status strings onto a
 * saved user status that can block init or run it again. initState and userStatus are read across
 * threads, so they are volatile.
 */
package com.netease.cloudmusic.encrypt.gorilla

import androidx.annotation.WorkerThread
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.crypto.caesar.APICryptor
import com.netease.cloudmusic.crypto.caesar.APICryptorException
import com.netease.cloudmusic.crypto.caesar.CaesarIniter
import com.netease.nis.bugrpt.user.ReLinker
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.logBi
import unnamed.DataResult
import unnamed.GorillaPreference

class GorillaManager(val bridge: GorillaBridge) {

    private val repo = GorillaRepo(bridge.retrofitClient)
    private val preferences by lazy { bridge.preferences }

    @Volatile
    private var initState = INIT_UN_INIT

    @Volatile
    private var userStatus: String? = preferences.getString(GORILLA_X_USER_STATUS, "")

    val isForceDisabled: Boolean
        get() = USER_STATUS_FORCE_DISABLED == userStatus

    /**
     * Backed by preferences through GorillaPreference. The default has an empty file, which makes
     * initCaesar fall back to the bundled asset.
     */
    private var gorilla: Gorilla by GorillaPreference(preferences, GORILLA_KEY_FILE, Gorilla(60000, "", 0))

    val cachedGorilla: Gorilla
        get() = gorilla

    private val needsInit: Boolean
        get() = initState != INIT_DONE

    /**
     * Version sent with refresh requests. A stored version of 0, as in the default config, means
     * no server config was stored, so the native library's own version is used.
     */
    val version2: Int
        get() = if (gorilla.version == 0)
            APICryptor.getVersion()
        else
            gorilla.version

    val isInitFailed: Boolean
        get() = initState == INIT_FAILED

    /**
     * True, if the native module reported an attached debugger.
     */
    var isDebugDetected = false

    init {
        Timber.d("Gorilla: init so start")
        // The native library is loaded before initCaesar calls into CaesarIniter and APICryptor.
        ReLinker.loadLibrary(ApplicationWrapper.getInstance(), "caesar")
        Timber.d("Gorilla: init so end")
        initCaesar()

        Timber.d("mGorilla: $gorilla")
        Timber.d("Gorilla: init end")
    }

    @WorkerThread
    private fun initCaesar() {
        // Skipped while force-disabled or after a successful init. A failed init runs again on the
        // next call.
        if (isForceDisabled || !needsInit) return

        var nextState = INIT_DONE

        // load the gorilla config (local asset or server file) and start init
        try {
            Timber.d("CaesarIniter Init")
            // start init
            CaesarIniter.register_native(1443188039)
            // Only the first anti-debug report is logged, because every later call finds
            // isDebugDetected already true.
            CaesarIniter.setListener { reason, message ->
                if (!isDebugDetected) {
                    isDebugDetected = true
                    logBi(BI_REQUEST_UPDATE_ANTI_DEBUG, BI_REASON, reason, BI_MESSAGE, message)
                }
                Unit
            }
            val file = gorilla.file
            // An empty stored file means no server config has been applied yet, so the asset named
            // by the bridge is read instead.
            if (file.isNullOrEmpty()) {
                val app = ApplicationWrapper.getInstance()
                val inputStream = app.getAssets().open(bridge.assertFileName())
                Timber.d("initInner: use local encrypt")
                val buffer = inputStream.use { it.readBytes() }
                Timber.d("initInner: use local encrypt readBytes")
                APICryptor.setConfigBytes(buffer)
                Timber.d("initInner: use local encrypt end")
            } else {
                Timber.d("initInner: use server encrypt")
                APICryptor.setConfig(file)
            }

            // Reached only when loading the config did not throw, so a failed init never schedules
            // a refresh.
            updateGorillaWhenOpen()
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any Throwable, including asset or native errors, marks init as failed instead of
            // escaping from the constructor. The full stack trace is sent with the report.
            nextState = INIT_FAILED
            try {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                e.printStackTrace(pw)
                val exceptionStr = sw.toString()
                logBi(
                    BI_GORILLA_INIT_EVENT,
                    BI_GORILLA,
                    gorilla.toString(),
                    BI_ENCRYPT_VERSION,
                    version2,
                    BI_EXCEPTION,
                    exceptionStr
                )
            } catch (ignore: Throwable) {
            }
        }

        initState = nextState
        Timber.d("initInner Init $nextState")
    }

    // Requests a fresh gorilla in the background once the stored cycle time has passed
    private fun updateGorillaWhenOpen() {
        Timber.d("updateGorillaAsync: start")
        // Example: with a cycle of 60000 ms and a last success 50000 ms ago, passTime is 50000,
        // which is below 60000, so no request is made. A missing timestamp (-1) always leads to a
        // request.
        val circleTime = preferences.getInt(GORILLA_KEY_CYCLE_TIME, 60000)
        val lastUpdateTime = preferences.getLong(GORILLA_KEY_SUCCESS_UPDATE_TIME, -1)
        val passTime = System.currentTimeMillis() - lastUpdateTime
        val needUpdate = lastUpdateTime < 0 || passTime >= circleTime
        Timber.d("updateGorillaAsync: passtime: $passTime, lastUpdateTime: $lastUpdateTime, circleTime: $circleTime, needUpdate: $needUpdate")
        if (needUpdate) {
            // Fire-and-forget on GlobalScope, so handleUpdateResult runs on the IO dispatcher and
            // not on the caller's thread.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    val gd = repo.updateGorilla(version2, "open")
                    handleUpdateResult(gd)
                }
            }
        }
    }

    /**
     * The new config is stored only after APICryptor accepts its file, so a rejected file leaves
     * the previous config in place in both the cryptor and preferences.
     */
    private fun handleUpdateResult(gd: DataResult<Gorilla>) {
        if (gd.hasData()) {
            Timber.d("Result Server: $gd")
            val file = gd.data?.file
            // if do no need gorilla
            if (file.isNullOrEmpty()) {
                Timber.d("Gorilla NoNeed Update")
            } else {
                val result = runCatching { APICryptor.setConfig(file) }
                if (result.isSuccess) {
                    gorilla = gd.data!!
                    Timber.d("Gorilla Update Success: $gorilla")
                } else {
                    val e = result.exceptionOrNull()
                    e?.printStackTrace()
                    Timber.d("Gorilla Update Fail: $e")
                }
            }
            // when gorilla request return [success and ignore update] request, we should refresh last success update time
            preferences.edit().putLong(GORILLA_KEY_SUCCESS_UPDATE_TIME, System.currentTimeMillis()).apply()
            // The server's circleTime becomes the interval that updateGorillaWhenOpen checks on
            // the next start.
            preferences.edit().putInt(GORILLA_KEY_CYCLE_TIME, gd.data!!.circleTime).apply()
            Timber.d("result: $gd")
        } else {
            // A failed request leaves the timestamp untouched, so the next start requests again.
            // The failure is only reported.
            try {
                logBi(
                    BI_REQUEST_UPDATE_GORILLA_EVENT,
                    BI_GORILLA,
                    gorilla.toString(),
                    BI_RESULT,
                    gd.toString(),
                    BI_ENCRYPT_VERSION,
                    version2
                )
            } catch (ignore: Throwable) {
            }
        }
    }

    @Throws(InterruptedException::class)
    fun updateGorillaSync(): Gorilla? {
        Timber.d("updateGorillaSync")
        // Blocks the calling thread until the request finishes. Unlike the background path, it
        // ignores the cycle time and the init state.
        val gd = runBlocking {
            repo.updateGorilla(version2, "update")
        }
        handleUpdateResult(gd)
        return gd.data
    }

    /**
     * Returns true for the enabled and force-disabled statuses and false for empty or unknown
     * ones. The logout status is saved and then signalled by throwing APICryptorException. An
     * empty status clears the saved one. Example: "999" saves the status and calls initCaesar,
     * which returns at once if init already succeeded.
     */
    @WorkerThread
    @Throws(APICryptorException::class)
    fun handleStatusCode(status: String?): Boolean =
        if (status.isNullOrEmpty()) {
            setUserStatus("")
            false
        } else when (status) {
            USER_STATUS_LOGOUT -> {
                setUserStatus(status)
                throw APICryptorException()
            }
            USER_STATUS_ENABLED -> {
                setUserStatus(status)
                initCaesar()
                true
            }
            USER_STATUS_FORCE_DISABLED -> {
                setUserStatus(status)
                true
            }
            else -> false
        }

    private fun setUserStatus(status: String) {
        // Skips the preference write when the status is unchanged.
        if (status == userStatus)
            return

        userStatus = status
        preferences.edit().putString(GORILLA_X_USER_STATUS, status).apply()
    }

    /**
     * Checks the bridge passed as a parameter, not the manager's own bridge.
     */
    fun isBridgeEnabled(bridge: GorillaBridge) = bridge.isEncryptEnabled()

    companion object {
        private const val INIT_UN_INIT = 0
        private const val INIT_DONE = 1
        private const val INIT_FAILED = 2

        private const val GORILLA_X_USER_STATUS = "GORILLA_X_USER_STATUS"
        private const val GORILLA_KEY_FILE = "GORILLA_KEY_FILE_V1"
        private const val GORILLA_KEY_CYCLE_TIME = "GORILLA_KEY_CYCLE_TIME"
        private const val GORILLA_KEY_SUCCESS_UPDATE_TIME = "GORILLA_KEY_SUCCESS_UPDATE_TIME"

        private const val USER_STATUS_LOGOUT = "777"
        private const val USER_STATUS_FORCE_DISABLED = "888"
        private const val USER_STATUS_ENABLED = "999"

        private const val BI_REQUEST_UPDATE_ANTI_DEBUG = "APICRYPTOR_ANTI_DEBUG"
        private const val BI_GORILLA_INIT_EVENT = "APICRYPTOR_INIT"
        private const val BI_REQUEST_UPDATE_GORILLA_EVENT = "APICRYPTOR_UPDATE"
        private const val BI_REASON = "reason"
        private const val BI_MESSAGE = "message"
        private const val BI_GORILLA = "gorilla"
        private const val BI_ENCRYPT_VERSION = "version"
        private const val BI_EXCEPTION = "exception"
        private const val BI_RESULT = "result"
    }
}
