package unnamed

/**
 * What a LivePlayer of the call and live-push players is started with. A pusher gives its push
 * URL; a tagged source gives the tag that picks its transcoding.
 */
interface DataSource3 : PlayerDataSource {
    val pushUrl: String
        get() = ""

    fun getTag(): String = ""
}
