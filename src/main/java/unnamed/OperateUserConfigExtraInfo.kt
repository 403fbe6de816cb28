/*
 * Holds a user-config extra-info string, empty by default, and a transcoding flag that defaults to
 * true.
 */
package unnamed

data class OperateUserConfigExtraInfo(
    val userConfigExtraInfo: String = "",
    val needTranscoding: Boolean = true,
)
