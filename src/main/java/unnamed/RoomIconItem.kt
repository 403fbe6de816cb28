/*
 * Immutable value holding an icon's type, an optional URL, an optional rocket status and a count
 * that defaults to zero. It has a getter for each field and structural equality over all four.
 */
package unnamed

class RoomIconItem(
    private val type: Int,
    private val url: String?,
    private val rocketStatus: Int?,
    private val number: Int = 0
) {
    fun getNumber(): Int {
        return number
    }

    fun getRocketStatus(): Int? {
        return rocketStatus
    }

    fun getType(): Int {
        return type
    }

    fun getUrl(): String? {
        return url
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomIconItem) return false

        if (type != other.type) return false
        if (url != other.url) return false
        if (rocketStatus != other.rocketStatus) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        // A null url or rocketStatus hashes as 0, which keeps the hash consistent with equals,
        // where two nulls count as equal.
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (rocketStatus?.hashCode() ?: 0)
        result = 31 * result + number
        return result
    }

    override fun toString(): String {
        return "RoomIconItem(type=$type, url=$url, rocketStatus=$rocketStatus, number=$number)"
    }

    companion object
}
