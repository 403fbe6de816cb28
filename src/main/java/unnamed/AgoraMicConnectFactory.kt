package unnamed

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger
import com.netease.cloudmusic.micconnect.agora.AgoraEngineWrapper
import com.netease.cloudmusic.micconnect.agora.AgoraEventHandler
import io.agora.rtc.RtcEngine

/**
 * Builds the Agora engine wrapper of a room and the views Agora renders into.
 */
class AgoraMicConnectFactory : PlayerFactory {
    override fun createPlayer(
        type: VoiceProvider?,
        player: EnginePlayer,
        logger: RtcLogger,
        uiHandler: Handler,
        playerEvent: RtcEventListener,
        biEvent: EngineEventReporter,
        engineEvent: EngineEventListener,
        channel: LiveRoomType,
        isOnline: Int,
        config: RtcConfig?,
        recreating: Boolean,
        thread: HandlerThread
    ): MicConnectRtcHandler {
        // The engine's events reach the player through the event handler; biEvent is also the
        // wrapper's engine event sink.
        return AgoraEngineWrapper(
            AgoraEventHandler(player, logger, uiHandler, playerEvent, biEvent),
            engineEvent,
            channel,
            isOnline,
            config,
            recreating,
            biEvent,
            thread,
            logger
        )
    }

    override fun createSurfaceView(context: Context): View {
        return RtcEngine.CreateRendererView(context)
    }
}
