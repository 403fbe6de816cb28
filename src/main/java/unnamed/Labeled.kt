package unnamed

/**
 * Declares access to a list of paths, a token and an integer availability value.
 */
interface Labeled {
    fun getPaths(): List<String>
    fun getToken(): String
    fun isAvailable(): Int
}
