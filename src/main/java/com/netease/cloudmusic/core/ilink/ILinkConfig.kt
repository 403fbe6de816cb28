/*
 * Builds URL strings from a key, either for the default app or for a given appKey. The query comes
 * as vararg strings or as a map, and an EnvUrlFormatter may be passed or left null.
 * urlStringForConfig takes a UrlConfig instead.
 */
package com.netease.cloudmusic.core.ilink

import com.netease.cloudmusic.INoProguard
import unnamed.EnvUrlFormatter
import unnamed.UrlConfig

interface ILinkConfig : INoProguard {

    fun urlStringForKey(key: String, vararg query: String): String

    fun urlStringForKeyByAppKey(appKey: String, key: String, vararg query: String): String

    fun urlStringForKey(key: String, query: Map<String, String>): String

    fun urlStringForKeyByAppKey(appKey: String, key: String, query: Map<String, String>): String

    fun urlStringForKey(key: String, envCustom: EnvUrlFormatter?, vararg query: String): String

    fun urlStringForKeyByAppKey(
        appKey: String,
        key: String,
        envCustom: EnvUrlFormatter?,
        vararg query: String
    ): String

    /**
     * The only method here with no vararg or map query parameter, so any query data must come from
     * the UrlConfig.
     */
    fun urlStringForConfig(key: String, config: UrlConfig): String

    fun urlStringForKey(key: String, envCustom: EnvUrlFormatter?, query: Map<String, String>): String

    fun urlStringForKeyByAppKey(
        appKey: String,
        key: String,
        envCustom: EnvUrlFormatter?,
        query: Map<String, String>,
    ): String
}
