/*
 * Resolves a named link to a full URL. It first prefixes the key with "link#" and looks it up in
 * remote custom config, which is app-scoped or global depending on the app key. If that gives
 * nothing, it falls back to the bundled defaults in DefaultLinkConfig. It then replaces the first
 * ${env...} placeholder with a host and fills ${name} placeholders from the query. Query pairs
 * with no placeholder are appended as URL parameters. All public overloads converge on
 * getUrlForKey, and vararg overloads take alternating name/value strings.
 */
package com.netease.cloudmusic.core.link

import android.net.Uri
import android.util.Log
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.core.ilink.ILinkConfig
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ToastHelper
import java.util.regex.Pattern
import unnamed.EnvUrlFormatter
import unnamed.NetworkFacade
import unnamed.QueryArgumentException
import unnamed.ServiceFacade
import unnamed.UrlConfig

/**
 * A null defaultAppKey sends lookups to the global custom setting config instead of an app-scoped
 * one. reportError controls whether a missing URL is toasted or logged.
 */
class LinkConfigImpl(private val defaultAppKey: String?, private val reportError: Boolean = true) : ILinkConfig {

    private val customConfig: ICustomConfig = ServiceFacade.getService(ICustomConfig::class.java)

    companion object {
        // The lazy match stops at the first closing brace, so "${env.a}/${id}" matches only
        // "${env.a}".
        const val ENV_FORMAT = "\\$\\{env.*?\\}"
        const val ERROR_MESSAGE = "没有找到默认文件配置，请确认打包流程正确"
        const val LINK_MSPM = "link_config_log"
        const val MODULE_NAME = "link"
    }

    override fun urlStringForKey(key: String, vararg query: String): String {
        return urlStringForKey(key, null, *query)
    }

    override fun urlStringForKeyByAppKey(appKey: String, key: String, vararg query: String): String {
        return urlStringForKeyByAppKey(appKey, key, null, *query)
    }

    /**
     * Pairs the varargs: ("id","5","t","x") becomes {id=5, t=x}. A repeated name keeps its last
     * value. An odd count throws in debug builds and returns "" otherwise.
     */
    override fun urlStringForKey(key: String, envCustom: EnvUrlFormatter?, vararg query: String): String {
        if (query.size % 2 != 0) {
            if (AppUtils.isAppDebug()) {
                throw QueryArgumentException()
            }
            return ""
        }
        val map = mutableMapOf<String, String>()
        // Because the count is even here, b + 1 is always in bounds.
        for (b in query.indices step 2) {
            map[query[b]] = query[b + 1]
        }
        // These overloads always append leftover query pairs; only urlStringForConfig can turn
        // that off.
        return getUrlForKey(defaultAppKey, key, map, envCustom, true)
    }

    override fun urlStringForKeyByAppKey(
        appKey: String,
        key: String,
        envCustom: EnvUrlFormatter?,
        vararg query: String
    ): String {
        if (query.size % 2 != 0) {
            if (AppUtils.isAppDebug()) {
                throw QueryArgumentException()
            }
            return ""
        }
        val map = mutableMapOf<String, String>()
        for (b in query.indices step 2) {
            map[query[b]] = query[b + 1]
        }
        return getUrlForKey(appKey, key, map, envCustom, true)
    }

    override fun urlStringForKey(key: String, query: Map<String, String>): String {
        return urlStringForKey(key, null, query)
    }

    override fun urlStringForKeyByAppKey(appKey: String, key: String, query: Map<String, String>): String {
        return urlStringForKeyByAppKey(appKey, key, null, query)
    }

    override fun urlStringForKey(key: String, envCustom: EnvUrlFormatter?, query: Map<String, String>): String {
        return getUrlForKey(defaultAppKey, key, query, envCustom, true)
    }

    override fun urlStringForKeyByAppKey(
        appKey: String,
        key: String,
        envCustom: EnvUrlFormatter?,
        query: Map<String, String>
    ): String {
        return getUrlForKey(appKey, key, query, envCustom, true)
    }

    /**
     * 从远程或本地获取一个默认的url
     */
    private fun getUrl(appKey: String?, key: String): String {
        val moduleKey = getModuleKey(key)
        // An empty string, not null, marks a missing value from both sources.
        var url = getRemoteUrl(appKey, moduleKey)
        //取不到，从默认的配置中取
        if (url == "") {
            url = getDefaultUrl(moduleKey)
        }
        //仍取不到且 reportError 为 true 时，提示或上报
        if (url == "" && reportError) {
            if (AppUtils.isAppDebug()) {
                ToastHelper.showToast("没有找到默认文件配置，请确认已在后台配置")
            } else {
                Log.e(LINK_MSPM, ERROR_MESSAGE)
                // Event arguments alternate name and value; a null appKey is sent as "".
                ServiceFacade.getService(IStatistic::class.java).logDevBI(
                    LINK_MSPM,
                    "appKey", appKey ?: "",
                    "key", key,
                    "message", ERROR_MESSAGE
                )
            }
        }
        return url
    }

    private fun getModuleKey(key: String): String {
        return "$MODULE_NAME#$key"
    }

    /**
     * 从远程配置中获取
     */
    private fun getRemoteUrl(appKey: String?, key: String): String {
        return if (appKey == null) {
            customConfig.getCustomSettingConfig("", key)
        } else {
            customConfig.getAppCustomConfig(appKey, "", key)
        }
    }

    /**
     * 从本地获取
     */
    private fun getDefaultUrl(key: String): String {
        return DefaultLinkConfig.getDefaultUrl(key)
    }

    private fun getUrlForKey(
        appKey: String?,
        key: String,
        query: Map<String, String>,
        envCustom: EnvUrlFormatter?,
        isAppendIdleParams: Boolean
    ): String {
        return formatQuery(formatEnv(getUrl(appKey, key), envCustom), query, isAppendIdleParams)
    }

    /**
     * Only the first env placeholder is handled, though every identical copy of it is replaced.
     * "${env.api}" is passed to the formatter as "env.api". If there is no formatter, or it
     * returns null, the app domain is used instead.
     */
    private fun formatEnv(url: String, envCustom: EnvUrlFormatter?): String {
        var newUrl = url
        val env = matcherEnv(newUrl)
        if (env != null) {
            if (envCustom != null) {
                val envValue = env.substring(2, env.length - 1)
                val value = envCustom.formatUrl(envValue)
                if (value != null) {
                    return newUrl.replace(env, value)
                }
            }
            val value = NetworkFacade.getInstance().domainConfig.appDomain
            newUrl = newUrl.replace(env, value)
        }
        return newUrl
    }

    private fun matcherEnv(url: String): String? {
        // The pattern is recompiled on each call.
        val p = Pattern.compile(ENV_FORMAT)
        val m = p.matcher(url)
        if (m.find()) {
            val start = m.start()
            val end = m.end()
            return url.substring(start, end)
        }
        return null

    }

    private fun formatQuery(url: String, query: Map<String, String>, isAppendIdleParams: Boolean): String {
        val params = mutableMapOf<String, String>()
        var newUrl = url
        query.entries.forEach {
            // Builds the literal text "${" + name + "}".
            val key = "\${${it.key}}"
            if (newUrl.contains(key)) {
                val value = Uri.encode(it.value, null)
                newUrl = newUrl.replace(key, value)
            } else {
                params[it.key] = it.value
            }
        }
        if (isAppendIdleParams && params.isNotEmpty()) {
            val uriBuilder = Uri.parse(newUrl).buildUpon()
            params.entries.forEach {
                uriBuilder.appendQueryParameter(it.key, it.value)
            }
            newUrl = uriBuilder.toString()
        }
        return newUrl
    }

    /**
     * UrlConfig lets the caller pick the app key (null means global config) and disable appending
     * leftover pairs.
     */
    override fun urlStringForConfig(key: String, config: UrlConfig): String {
        return getUrlForKey(config.appKey, key, config.query, config.envCustom, config.isAppendIdleParams)
    }

}
