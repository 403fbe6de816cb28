/*
 * Gives each join mode an Int code that starts at 1 rather than following the ordinal.
 */
package unnamed

enum class JoinMode(val value: Int) {
    None(1),               //无
    AutoJoinMic(2)
}
