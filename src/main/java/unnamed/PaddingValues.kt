/*
 * Immutable four-sided padding as floats; sides left unspecified are zero.
 */
package unnamed

class PaddingValues(
    //上、起始、结束、下内边距
    val top: Float = 0f,
    val start: Float = 0f,
    val end: Float = 0f,
    val bottom: Float = 0f
)
