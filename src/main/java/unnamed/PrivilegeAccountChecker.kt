package unnamed

/**
 * Privileged accounts are the app's official accounts (for the running variant); their posts and
 * numbers are shown as official.
 */
object PrivilegeAccountChecker {
    fun check(userId: String?): Boolean {
        return !userId.isNullOrEmpty() && OfficialAccountRegistry.isOfficialAccountForMode(userId)
    }
}
