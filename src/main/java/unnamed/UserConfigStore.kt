package unnamed

/**
 * Per-user settings of the home screen, read by user id.
 */
class UserConfigStore {

    fun get(userId: String): Entry = Entry(userId)

    /**
     * value() tells whether the user's home filter still follows the profile (gender and
     * recommend language): true until the user saves a filter of their own.
     */
    class Entry(private val userId: String) {
        fun value(): Boolean = FilterPrefs.getFilterConfig(userId).second == null
    }

    companion object {
        val instance: UserConfigStore by lazy { UserConfigStore() }
    }
}
