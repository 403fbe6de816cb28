/*
 * Request body naming a scene, creator, room and game-center slot; osType defaults to Android.
 */
package unnamed

data class PendantRequest(
    val sceneType: Int,
    val creatorUserId: String,
    val osType: String = "Android",
    val liveRoomNo: Long,
    val gameCenterType: Int,
    val gameCenterPosition: Int
)
