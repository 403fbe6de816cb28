/*
 * Bundles a nullable ReqPage, a required PageData and a nullable TvWallData into one data-class
 * value.
 */
package unnamed

import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.live.demo.liveroom.meta.ReqPage
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData

data class LiveRoomListParam(
    val reqPage: ReqPage?,
    val pageData: PageData,
    val tvWallData: TvWallData?
)
