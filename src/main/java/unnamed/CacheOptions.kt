/*
 * Immutable options holding a Boolean that defaults to false and a private nullable String.
 */
package unnamed

class CacheOptions(
    val bypassLocalThrottle: Boolean = false,
    private val localDataIdentifier: String? = null
) {

}
