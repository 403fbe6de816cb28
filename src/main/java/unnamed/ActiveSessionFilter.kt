/*
 * Accepts only SessionInfo items that are active and not expired.
 */
package unnamed

class ActiveSessionFilter : ContentFilter() {

    override fun accept(item: Any?): Boolean {
        return  item is SessionInfo &&
                item.isActive() &&
                !item.isExpired()
    }
}
