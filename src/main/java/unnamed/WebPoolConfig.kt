/*
 * accepts holds only for mode 3 with size below num; defaults mean single mode.
 */
package unnamed

/**
 * 1  single
 * 3  pool
 */
data class WebPoolConfig(
    val num: Int = 1,
    val mode: Int = 1
) {
    fun accepts(size: Int): Boolean {
        return size < num && mode == 3
    }

    fun isSingleMode(): Boolean = mode == 1

    companion object
}
