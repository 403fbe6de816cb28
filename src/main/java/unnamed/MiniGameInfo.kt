package unnamed

/**
 * A game opened in a room: its id, the engine channel that runs it, the mode and the ext string
 * the load api returns.
 */
class MiniGameInfo(
    val gameId: String,
    val channel: SortOrderSpec,
    val mode: Int,
    private var extValue: String
) {
    val ext: String
        get() = extValue

    fun setExt(ext: String?) {
        extValue = ext ?: ""
    }
}
