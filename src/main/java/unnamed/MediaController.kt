package unnamed

/**
 * What the contact starters drive in the contact list as the account and the IM log in and out.
 */
interface MediaController {
    /**
     * The account logged in: the list may start, from its cache.
     */
    fun start()

    /**
     * The account or the IM logged out: the list is dropped.
     */
    fun stop()

    fun setMuted(muted: Boolean)

    /**
     * The IM is ready: reload the sessions; force skips cached data, sync marks the load that
     * follows the IM's data sync.
     */
    fun updateFlags(force: Boolean, sync: Boolean)
}
