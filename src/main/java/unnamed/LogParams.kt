package unnamed

/**
 * The fields a caller fills in for one behaviour log: [id] is the spot (mspm) that the event is
 * counted under; [extras] are optional key/value fields sent with it.
 */
class LogParams {
    var id: String? = null
        private set
    val extras: MutableMap<String, String> = LinkedHashMap()

    fun setId(id: String): LogParams {
        this.id = id
        return this
    }

    fun put(key: String, value: String): LogParams {
        extras[key] = value
        return this
    }
}
