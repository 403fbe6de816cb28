package unnamed

/**
 * Single-method supplier; get returns a non-null ProfileData.
 */
interface ValueProvider11 {
    fun get():ProfileData
}
