/*
 * Callbacks for an RTC engine: creation, start, joining, leaving, role and mute changes, audio
 * status, state updates and errors. Implementers must supply onError, onJoin, onLeave and
 * onRoleChanged. All other callbacks default to doing nothing.
 */
package unnamed

import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import io.agora.rtc.RtcEngine

interface RtcEngineListener {

    fun onError(code: Int)

    /**
     * 创建 RtcEngine 的结果
     */
    fun onEngineCreated(engine: RtcEngine?, throwable: Throwable? = null) {}

    fun onStateUpdate(stateChange: RtcEventResult) {}

    fun onStart() {}

    /**
     * Join, leave and role results carry the original request together with a result code.
     */
    fun onJoin(joinRequest: JoinRequest, code: Int)
    fun onLeave(leaveRequest: LeaveRequest, code: Int)
    fun onMuteChanged(isAudioMute: Boolean, type: Int) {}
    fun onRoleChanged(changeRequest: RoleRequest, code: Int)

    fun onAudioStatus(isSilence: Boolean, info: String?) {}

    fun onFailure(code: Int, throwable: Throwable) {}

}
