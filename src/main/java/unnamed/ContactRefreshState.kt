package unnamed

class ContactRefreshState {
    private val refresh: Boolean
    private val contacts: List<String>
    private var lastLoadTime: Long = 0

    /**
     * The refresh form carries no contacts.
     */
    constructor(refresh: Boolean) {
        this.refresh = refresh
        this.contacts = emptyList()
    }

    /**
     * The contacts form never requests a refresh.
     */
    constructor(contacts: List<String>) {
        this.refresh = false
        this.contacts = contacts
    }

    fun isRefresh(): Boolean {
        return refresh
    }

    fun setLastLoadTime(lastLoadTime: Long) {
        this.lastLoadTime = lastLoadTime
    }
}
