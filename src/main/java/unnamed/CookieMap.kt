package unnamed

import com.netease.cloudmusic.live.ilanguage.LanguageItem
import java.util.Locale

/**
 * The languages the app offers (LanguageList fills it): the items in display order, keyed by their
 * app code, and the bare or other codes that stand for one of them.
 */
abstract class CookieMap : LocaleCodeConverter() {
    val languages: MutableList<LanguageItem> = mutableListOf()
    val languageMap: MutableMap<String, LanguageItem> = linkedMapOf()
    val aliasMap: MutableMap<String, LanguageItem> = linkedMapOf()

    /** The app code used when the device's language is not offered; a key of languageMap. */
    abstract fun getDefaultLocale(): String

    val values: Collection<LanguageItem>
        get() = languages

    override fun languageItems(): List<LanguageItem> = languages

    fun toList(): List<LanguageItem> = languages.toList()

    /**
     * The app code of the offered language that [code] stands for: a key itself, an alias, or a
     * full tag ("zh-CN", "in_ID") whose language part is an alias; empty when none is offered.
     */
    fun lookup(code: String): String {
        val tag = code.replace('_', '-')
        languageMap.keys.firstOrNull { it.equals(tag, ignoreCase = true) }?.let { return it }
        val item = aliasMap[tag] ?: aliasMap[tag.substringBefore('-')] ?: return ""
        return item.android
    }

    /** The device's language when the app offers it, else the default. */
    fun getDefaultLanguage(): String {
        return lookup(Locale.getDefault().toLanguageTag()).ifEmpty { getDefaultLocale() }
    }
}
