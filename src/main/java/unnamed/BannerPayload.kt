package unnamed

/**
 * A partial update for the mine page's banner row: whether the banner should play (the page is in
 * view) or stop.
 */
class BannerPayload(private val playing: Boolean) {
    fun isPlaying(): Boolean = playing
}
