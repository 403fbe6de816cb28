package unnamed

import com.netease.cloudmusic.live.ilanguage.LanguageItem

/**
 * The app (Android) language code for [code], which may be an Android, server or front-end code:
 * an item whose android code matches wins, then one whose server or front code matches. A code
 * no item knows is returned unchanged.
 */
fun resolveAndroidLanguage(items: List<LanguageItem>, code: String): String {
    items.firstOrNull { it.android == code }?.let { return it.android }
    items.firstOrNull { it.server == code || it.front == code }?.let { return it.android }
    // "in-ID" style codes: retry with the language part alone.
    val base = code.substringBefore('-').substringBefore('_')
    if (base != code) {
        items.firstOrNull { it.android == base || it.server == base }?.let { return it.android }
    }
    return code
}
