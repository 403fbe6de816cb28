package com.netease.cloudmusic.live.language

import android.content.Context
import android.content.res.Configuration
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.eventcenter.IEventObserver
import com.netease.cloudmusic.live.ilanguage.Language
import com.netease.cloudmusic.live.ilanguage.LanguageChange
import java.util.Locale
import unnamed.ConfigSource
import unnamed.CookieMap
import unnamed.CookieSyncController
import unnamed.ServiceLocator
import unnamed.toServer

/**
 * The app's language: the chosen app code is kept in the config's preference file (the device's
 * language, or the list's default, until one is chosen), applied to contexts as their locale, sent
 * to the server as the "language" cookie, and each change is posted to the observer.
 */
class LanguageImpl(private val config: CookieSyncController) : Language {

    override val map: CookieMap
        get() = config.map

    override var language: String
        get() = config.storage.get(KEY_LANGUAGE, "").ifEmpty { map.getDefaultLanguage() }
        set(value) {
            val changed = value != language
            config.storage.apply(KEY_LANGUAGE, value)
            Locale.setDefault(toLocale(value))
            config.updateCookie(map.toServer(value))
            getObserver().post(LanguageChange(value, ApplicationWrapper.getInstance().getProcessType(), changed))
        }

    override fun init(context: Context) {
        initLater(context, true)
    }

    /**
     * Applies the language to the context's own resources; with the service, the server cookie is
     * set as well.
     */
    override fun initLater(context: Context, withService: Boolean) {
        val current = language
        val locale = toLocale(current)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        if (withService) {
            config.updateCookie(map.toServer(current))
        }
    }

    /**
     * A context showing the chosen language. Without force, a context already in that locale is
     * returned as it is.
     */
    override fun attachContext(context: Context, force: Boolean): Context {
        val locale = toLocale(language)
        val configuration = Configuration(context.resources.configuration)
        if (!force && configuration.locales[0] == locale) {
            return context
        }
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    override fun getLoader(): ConfigSource = config

    override fun getObserver(): IEventObserver<LanguageChange> =
        ServiceLocator.getService(IEventCenter::class.java).get(EVENT_LANGUAGE_CHANGE)

    private fun toLocale(code: String): Locale = Locale.forLanguageTag(code.replace('_', '-'))

    private companion object {
        const val KEY_LANGUAGE = "language"
        const val EVENT_LANGUAGE_CHANGE = "language_change"
    }
}
