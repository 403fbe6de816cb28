package unnamed

import com.netease.cloudmusic.live.ilanguage.LanguageItem

/**
 * Converts a language code between its three forms: 1 the app's (android), 2 the server's, 3 the
 * web front's. fromServer, toFront and toServer in LocaleUtils name the common directions.
 */
abstract class LocaleCodeConverter {

    /** The languages the app knows, each with its three codes. */
    abstract fun languageItems(): List<LanguageItem>

    /**
     * The code in form [to] of the language whose code in form [from] is [input] (case ignored);
     * a code of no known language comes back unchanged.
     */
    fun convert(input: String, from: Int, to: Int): String {
        val item = languageItems().firstOrNull { codeOf(it, from).equals(input, ignoreCase = true) }
            ?: return input
        return codeOf(item, to)
    }

    private fun codeOf(item: LanguageItem, form: Int): String = when (form) {
        1 -> item.android
        2 -> item.server
        3 -> item.front
        else -> throw IllegalArgumentException("no code form $form")
    }
}
