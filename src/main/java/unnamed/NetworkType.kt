/*
 * Connection categories, each given a lowercase label through a constructor parameter that is not
 * stored, so name still returns the constant's own name.
 */
package unnamed

enum class NetworkType(name: String) {
    CELLULAR("cellular"), WIFI("wifi"), OTHER("other"), NONE("none"), ETHERNET("ethernet"), UNKNOWN("unknown")
}
