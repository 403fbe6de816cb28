package unnamed

/**
 * The signed-in user as a game engine shows it.
 */
interface UserProfile {
    fun userId(): String

    fun name(): String

    fun avatar(): String
}
