/*
 * Extension helpers that switch the app language by writing a Locale into resource configurations,
 * read the current locale back, convert locale codes through LocaleCodeConverter, and compare or
 * format locales. Both update functions recurse through ContextWrapper base contexts, so each
 * wrapped layer receives the same configuration.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

fun Context.updateApplicationLanguage(locale: Locale) {
    val resources = this.applicationContext.resources
    val metrics = resources.displayMetrics
    val configuration = resources.configuration
    configuration.locale = locale
    // On N and later, the default LocaleList, the configuration locales and the Locale default are
    // also set before updateConfiguration applies the change.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        this.applicationContext.createConfigurationContext(configuration)
        Locale.setDefault(locale)
    }
    resources.updateConfiguration(configuration, metrics)
    // Each recursion level reads applicationContext again, so the application resources are
    // updated once per wrapper layer.
    if (this is ContextWrapper) baseContext.updateApplicationLanguage(locale)
}

fun Context.updateLanguage(locale: Locale): Context {
    Locale.setDefault(locale)
    var updateContext = this
    val resources = this.resources
    val config = resources.configuration
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        config.setLocale(locale)
        // On N and later the result is a new context built from the updated configuration; below N
        // the receiver itself is returned, so callers should always use the return value.
        updateContext = this.createConfigurationContext(config)
    } else {
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
    }
    if (this is ContextWrapper) baseContext.updateLanguage(locale)

    return updateContext
}

fun Resources.getLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val locales = configuration.locales
        // An empty locale list falls back to the JVM default locale.
        if (locales.isEmpty) Locale.getDefault() else locales[0]
    } else {
        configuration.locale
    }
}

/**
 * The numeric pair passed to convert selects the input and output code forms as
 * LocaleCodeConverter defines them; fromServer and toServer pass the same two values in opposite
 * order.
 */
fun LocaleCodeConverter.fromServer(input: String): String {
    return convert(input, 2, 1)
}

fun LocaleCodeConverter.toFront(input: String): String {
    return convert(input, 1, 3)
}

fun LocaleCodeConverter.toServer(input: String): String {
    return convert(input, 1, 2)
}

fun Locale.isSameLanguage(target: Locale): Boolean {
    // Only language and country are compared, so locales that differ in variant or script still
    // count as the same.
    return language == target.language && country == target.country
}

fun Locale.toSimpleString(): String {
    // A locale without a country yields a trailing hyphen, e.g. "en-".
    return "$language-$country"
}
