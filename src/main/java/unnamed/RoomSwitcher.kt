package unnamed

import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive

/*
* 房间切换
*/
interface RoomSwitcher {
    /**
     * 切换房间
     */
    fun switchToRoom(delta: Int, enterLive: EnterLive? = null)
}
