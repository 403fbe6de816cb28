package unnamed

/**
 * The items of a share window, in order, with indexed access. No bounds rule is declared here, so
 * get throws for an index outside the list.
 */
class ItemCollection : AbstractCollection<ShareItem>() {

    private val items = ArrayList<ShareItem>()

    override val size: Int
        get() = items.size

    override fun iterator(): Iterator<ShareItem> = items.iterator()

    operator fun get(index: Int): ShareItem = items[index]
}
