package unnamed

import com.netease.cloudmusic.imicconnect.meta.JoinRequest
import com.netease.cloudmusic.imicconnect.meta.LeaveRequest
import com.netease.cloudmusic.imicconnect.meta.RoleRequest
import io.agora.rtc.RtcEngine

/**
 * What an RTC engine wrapper reports to the player that owns it: the engine's creation, the
 * results of join, leave and role requests, mute changes and errors. error is the engine's return
 * code, 0 on success. Only join, leave, role and error results must be handled; the rest default to
 * doing nothing.
 */
interface EngineEventListener {

    fun onStart() {}

    fun onJoin(request: JoinRequest?, error: Int)

    fun onStateUpdate(result: Result3) {}

    fun onRoleChanged(request: RoleRequest?, error: Int)

    fun onAudioStatus(enabled: Boolean, error: String?) {}

    /**
     * rtcEngine is null when creation failed, and error then tells why.
     */
    fun onEngineCreated(rtcEngine: RtcEngine?, error: Throwable? = null) {}

    fun onMuteChanged(mute: Boolean, error: Int) {}

    /**
     * A failure that stops the engine; nothing is done with it unless the listener overrides this.
     */
    fun onFailure(error: Int, reason: Throwable) {
    }

    fun onError(error: Int)

    fun onLeave(request: LeaveRequest?, error: Int)
}
