/*
 * Declares how callers get the user id and named info strings from the app.
 */
package unnamed

interface AppInfoProvider {
    fun getUserId(): String
    fun getInfo(name: String): String
}
