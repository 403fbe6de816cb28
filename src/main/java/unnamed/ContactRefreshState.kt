/*
 * Holds either a refresh request with an empty contact list, or loaded contacts with refresh
 * false. lastLoadTime is the only mutable field.
 */
package unnamed

class ContactRefreshState {
    val refresh: Boolean
    val contacts: List<String>
    var lastLoadTime: Long = 0

    constructor(refresh: Boolean) {
        this.refresh = refresh
        this.contacts = emptyList()
    }

    constructor(contacts: List<String>) {
        this.refresh = false
        this.contacts = contacts
    }

    val isRefresh: Boolean
        /**
         * The JvmName keeps this getter's JVM signature apart from the isRefresh() function below,
         * which would otherwise clash.
         */
        @JvmName("getIsRefresh") get() = refresh

    fun isRefresh(): Boolean {
        return refresh
    }
}
