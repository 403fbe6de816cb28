/*
 * Callback that receives a success flag and the EnterRequest it concerns.
 */
package unnamed

import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest

interface EnterRoomCallback {

    fun onEnterRoom(success: Boolean, request: EnterRequest)
}
