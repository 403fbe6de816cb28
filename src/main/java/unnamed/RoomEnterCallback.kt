/*
 * Room-entry callbacks, each with an empty default body, so implementers override only what they
 * need.
 */
package unnamed

import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest

interface RoomEnterCallback {

    fun onEnterRequest(request: EnterRequest) {

    }

    fun onEnterRoom2(success: Boolean, request: EnterRequest) {
    }

    fun onVisibilityChanged2(visible: Boolean) {
    }
}
