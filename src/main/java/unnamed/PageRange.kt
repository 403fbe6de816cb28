/*
 * Holds a start and end string, marked as a page range by default.
 */
package unnamed

class PageRange(
    val start: String,
    val end: String,
    val isPage: Boolean = true,
)
