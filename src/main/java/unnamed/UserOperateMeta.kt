/*
 * Holds an operation's id, icon and desc, with a default micPosition of -1 and an empty giftUrl.
 */
package unnamed

data class UserOperateMeta(
    val id: Int, val icon: Int, val desc: String,
    val micPosition: Int = -1, val giftUrl: String = "",
) {
    companion object
}
