package unnamed

import com.netease.cloudmusic.core.webcache.res.WebResAgent

/**
 * Starts the first update of the cached web resources once WebResAgent is set up.
 */
object WebCacheStarter {
    fun start() {
        WebResAgent.preload()
    }
}
