/*
 * Starts profile-related login requests and turns their outcomes into caller callbacks plus
 * monitor log entries. Each public method first sends a loading Resource, records a start time,
 * then creates a new task and calls process on it with a listener. The listener's onEvent path
 * logs a failure and sends an error Resource, while onResult logs only successes and always passes
 * the result on. For the bind list, the result's data is replaced by one entry per login type that
 * the provider reports.
 */
package com.netease.live.login.abroad.profile

import android.os.SystemClock
import com.netease.live.login.meta.AccountBindInfo
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.LoginMonitorLogger
import unnamed.LoginType
import unnamed.LoginTypeProvider
import unnamed.Resource
import unnamed.ResultCallback4

class ProfileRepository(private val scope: CoroutineContextHolder, private val config: UrsInitConfig) {

    fun fetchAccountBindList(
        factory: LoginTypeProvider,
        callback: (Resource<String, List<AccountBindInfo>>) -> Unit
    ) {
        // The loading param is "" here and for anonymous login, and the request map for initProfile.
        callback(Resource.loading(""))
        // elapsedRealtime is monotonic, so the logged cost does not change if the wall clock is
        // adjusted during the request.
        val accountBindListListener = AccountBindListener(
            callback, SystemClock.elapsedRealtime(), this, factory
        )
        // A new task is made for every call, so two requests in flight share no task state.
        val task = AccountBindInfoTask(scope, config)
        // The task takes no real input, so a plain Any() is passed as the parameter.
        task.process(Any(), accountBindListListener)
    }

    fun loginAnonymously(callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        callback(Resource.loading(""))
        // Same flow as the bind list, but the listener does not need the repository or provider,
        // because the result is passed on without changes.
        val anonymousLoginListener = AnonymousLoginListener(callback, SystemClock.elapsedRealtime())
        val task = AnonymousLoginTask(scope, config)
        task.process(Any(), anonymousLoginListener)
    }

    fun initProfile(
        param: Map<String, Any>,
        callback: (Resource<Map<String, Any>, Any>) -> Unit
    ) {
        // Unlike the other two requests, the loading Resource carries the request map itself as
        // its param.
        callback(Resource.loading(param))
        val initProfileListener = InitProfileListener(callback, SystemClock.elapsedRealtime())
        val task = InitProfileTask(scope, config)
        task.process(param, initProfileListener)
    }

    /**
     * Holds what onResult needs to rebuild the list: the repository to merge with and the provider
     * whose login types set which entries appear.
     */
    class AccountBindListener(
        private val callback: (Resource<String, List<AccountBindInfo>>) -> Unit,
        private val startTime: Long,
        private val repository: ProfileRepository,
        private val factory: LoginTypeProvider
    ) : ResultCallback4<Resource<String, List<AccountBindInfo>>> {

        /**
         * Failure path: records a failed monitor entry, then reports an error Resource with an
         * empty param and no data.
         */
        override fun onEvent(code: Int, message: String, customConfigMap: Map<String, Any>) {
            LoginMonitorLogger.log { map ->
                map.put("code", code)
                // The message is logged with the code appended, e.g. message "timeout" and code
                // 500 become "timeout(500)".
                map.put("message", "$message($code)")
                map.put("type", "accountBindList")
                map.put("cost", SystemClock.elapsedRealtime() - startTime)
                map.put("success", false)
            }
            // The error Resource has an empty param and null data, so the caller gets no partial
            // list on failure.
            callback(Resource.error("", null, code = code, msg = message))
        }

        override fun onEventWithValue(
            code: Int, message: String, customConfigMap: Map<String, Any>, param: Any?
        ) {
            // The extra param value is ignored, so both failure entry points log and report the
            // same way.
            onEvent(code, message, customConfigMap)
        }

        override fun onResult(
            result: Resource<String, List<AccountBindInfo>>,
            customConfigMap: Map<String, Any>
        ) {
            // No monitor entry is written here for non-success results; they are still forwarded
            // below.
            if (result.isSuccess) {
                LoginMonitorLogger.log { map ->
                    map.put("code", result.code)
                    map.put("message", "${result.msg}(${result.code})")
                    map.put("type", "accountBindList")
                    map.put("cost", SystemClock.elapsedRealtime() - startTime)
                    map.put("success", true)
                }
            }
            // Status, param, error, code and msg are copied, and only the data is replaced; a null
            // data list stays null instead of becoming a list of placeholders.
            val middleLoginUserResource = Resource(
                result.status,
                result.param2,
                result.data?.let { repository.mergeAccountList(factory.getLoginTypes(), it) },
                result.error,
                result.code, result.msg
            )
            callback(middleLoginUserResource)
        }

    }

    class AnonymousLoginListener(
        private val callback: (Resource<String, MiddleLoginUser>) -> Unit,
        private val startTime: Long
    ) : ResultCallback4<Resource<String, MiddleLoginUser>> {

        override fun onEvent(code: Int, message: String, customConfigMap: Map<String, Any>) {
            LoginMonitorLogger.log { map ->
                map.put("code", code)
                map.put("message", "$message($code)")
                map.put("type", LoginType.anonymousLogin.name)
                map.put("cost", SystemClock.elapsedRealtime() - startTime)
                map.put("success", false)
            }
            // No data argument is given here, unlike the other two listeners, which pass null
            // explicitly.
            callback(Resource.error("", code = code, msg = message))
        }

        override fun onEventWithValue(
            code: Int, message: String, customConfigMap: Map<String, Any>, param: Any?
        ) {
            onEvent(code, message, customConfigMap)
        }

        override fun onResult(
            result: Resource<String, MiddleLoginUser>,
            customConfigMap: Map<String, Any>
        ) {
            if (result.isSuccess) {
                LoginMonitorLogger.log { map ->
                    map.put("code", result.code)
                    map.put("message", "${result.msg}(${result.code})")
                    map.put("type", LoginType.anonymousLogin.name)
                    map.put("cost", SystemClock.elapsedRealtime() - startTime)
                    map.put("success", true)
                }
            }
            // Forwarded unchanged whatever its status, so the caller must check the status itself.
            callback(result)
        }

    }

    class InitProfileListener(
        private val callback: (Resource<Map<String, Any>, Any>) -> Unit, private val startTime: Long
    ) : ResultCallback4<Resource<Map<String, Any>, Any>> {

        override fun onEvent(code: Int, message: String, customConfigMap: Map<String, Any>) {
            LoginMonitorLogger.log { map ->
                map.put("code", code)
                map.put("message", "$message($code)")
                map.put("type", LoginType.profileInit.name)
                map.put("cost", SystemClock.elapsedRealtime() - startTime)
                map.put("success", false)
                // The caller's custom entries are added after the fixed keys, so they also go into
                // the failure log.
                map.putAll(customConfigMap)
            }
            // Failure reports an empty map as the param, not the request map that was sent with
            // the loading state.
            callback(Resource.error(emptyMap(), null, code = code, msg = message))
        }

        override fun onEventWithValue(
            code: Int, message: String, customConfigMap: Map<String, Any>, param: Any?
        ) {
            onEvent(code, message, customConfigMap)
        }

        override fun onResult(
            result: Resource<Map<String, Any>, Any>, customConfigMap: Map<String, Any>
        ) {
            if (result.isSuccess) {
                LoginMonitorLogger.log { map ->
                    map.put("code", result.code)
                    map.put("message", "${result.msg}(${result.code})")
                    map.put("type", LoginType.profileInit.name)
                    map.put("cost", SystemClock.elapsedRealtime() - startTime)
                    map.put("success", true)
                    map.putAll(customConfigMap)
                }
            }
            callback(result)
        }

    }

    // One entry per shown login type; types without a bound account get a placeholder entry.
    private fun mergeAccountList(
        showTypes: List<MiddleLoginType>,
        accountList: List<AccountBindInfo>
    ): List<AccountBindInfo> {
        // Output order and length follow showTypes, and accounts whose type is not shown are
        // dropped. find takes the first match when types repeat. Example: types [A, B] and
        // accounts [B1, C1] give [AccountBindInfo(0L, type = A), B1].
        return showTypes.map {
            accountList.find {account -> account.type == it.type } ?: AccountBindInfo(0L, type = it.type)
        }
    }

}
