package unnamed

/**
 * A third-party account that is already bound to another user: [desc] says so, [nickname] and
 * [avatar] show that user, [nextStep] tells what to do instead.
 */
data class BindError(
    val desc: String,
    val nickname: String,
    val avatar: String,
    val nextStep: String,
) {
    fun title(): String = desc

    fun subtitle(): String = nickname

    fun avatarUrl(): String = avatar

    fun hint(): String = nextStep
}
