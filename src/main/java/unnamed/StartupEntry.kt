package unnamed

import android.content.Context
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.datasource.DataSourceManager
import com.netease.cloudmusic.live.demo.liveroom.meta.ReqPage
import com.netease.cloudmusic.live.demo.liveroom.vmsource.LiveRoomPreloadSource

/**
 * A start that opens on the live-room tab (start type 2).
 */
object StartupEntry {

    val launcher = LiveRoomLauncher()

    class LiveRoomLauncher {
        /**
         * Asks for the first page of the room list before the tab is built, with the same
         * request the tab's first load makes, so that load takes the answer.
         */
        fun preload(context: Context) {
            DataSourceManager.preload(
                LiveRoomPreloadSource::class.java,
                LiveRoomListParam(ReqPage(0, 0), PageData(0, 1, 20, "0"), null),
            )
        }
    }
}
