/*
 * Something with an integer state that the caller can release.
 */
package unnamed

interface ResourceHolder {
    /**
     * state
     */
    val state: Int

    /**
     * release
     *
     */
    fun release()
}
