package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.player.PlaybackLogger

/**
 * Module of the room's playback log; the logger works on the fragment alone.
 */
class PlayerModule {

    fun createLogger(host: Fragment): PlaybackLogger {
        return PlaybackLogger(host)
    }
}
