package unnamed

/**
 * isAvailable is an Int; nothing here gives its values a meaning.
 */
interface Labeled {
    val labels: List<String>
    val label: String
    val isAvailable:Int
}
