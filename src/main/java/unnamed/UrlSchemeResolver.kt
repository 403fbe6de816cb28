/*
 * Checks whether a scheme URL is valid and maps a key to a URL; both methods accept null.
 */
package unnamed

interface UrlSchemeResolver {
    fun validScheme(schemeUrl: String?): Boolean
    fun getUrlFromKey(key: String?): String?
}
