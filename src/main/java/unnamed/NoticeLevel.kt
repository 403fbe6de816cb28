/*
 * The three levels a notice can take: warning, error or hidden.
 */
package unnamed

enum class NoticeLevel {
    WARNING, ERROR, HIDDEN
}
