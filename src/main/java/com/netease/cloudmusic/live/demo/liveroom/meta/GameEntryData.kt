/*
 * Pairs game center entries with game wall notices as one live room item.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto

data class GameEntryData(
    val gameList: List<GameCenterShowDto>,
    val gameWallList: List<Notice>
) : KAbsModel(), LiveRoomMeta {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var index: Int = 0
}
