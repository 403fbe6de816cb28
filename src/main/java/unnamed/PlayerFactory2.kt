package unnamed

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger

/**
 * Builds the MicConnectRtcHandler and the surface view for a room. The view is nullable, so
 * callers must handle a missing view.
 */
interface PlayerFactory {
    /**
     * 创建[MicConnectRtcHandler]
     */
    fun createPlayer(
        roomType: VoiceProvider?,
        player: EnginePlayer,
        rtcLogger: RtcLogger,
        uiHandler: Handler,
        rtcEventListener: RtcEventListener,
        biEventReporter: EngineEventReporter,
        rtcEngineListener: EngineEventListener,
        liveRoomNo: LiveRoomType,
        mediaType: Int,
        rtcConfig: RtcConfig?,
        fromRecreate: Boolean,
        handlerThread: HandlerThread
    ): MicConnectRtcHandler

    fun createSurfaceView(context: Context): View?
}
