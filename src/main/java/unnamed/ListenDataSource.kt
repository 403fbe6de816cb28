package unnamed

import com.netease.play.player.listen.viewer.meta.PlayerReuseMeta

/**
 * An audio stream that a ListenPlayer plays: its url, the title and info shown for it, the ip and
 * host it is fetched from, and the player to take over, if any.
 */
open class ListenDataSource(val url: String) : DataSource3 {
    var title: String? = null
    var info: String? = null
    var ip: String = ""
    var host: String = ""
    var meta: PlayerReuseMeta? = null
}
