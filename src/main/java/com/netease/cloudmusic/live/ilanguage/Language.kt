/*
 * Contract for the language service: eager and deferred initialization, a read-write current
 * language, context attachment, a config loader and an observer of LanguageChange events.
 */
package com.netease.cloudmusic.live.ilanguage

import android.content.Context
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.eventcenter.IEventObserver
import unnamed.CookieMap
import unnamed.ConfigSource

interface Language : INoProguard {

    val map: CookieMap

    fun init(context: Context)

    fun initLater(context: Context, withService: Boolean = true)

    fun attachContext(context: Context, force: Boolean = true): Context

    var language: String

    fun getLoader(): ConfigSource

    fun getObserver(): IEventObserver<LanguageChange>
}
