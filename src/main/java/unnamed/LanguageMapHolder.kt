/*
 * Holds a string-to-string language map that updateContent replaces.
 */
package unnamed

internal interface LanguageMapHolder {
    fun updateContent(content: Map<String, String>)

    fun getLanguageMap(): Map<String, String>
}
