/*
 * Builds the Ali RTC engine player. createPlayer creates an event listener, a notify listener and
 * a volume observer, each given the same player, logger, UI handler and two event sinks. It packs
 * them into AliRtcCallbacks and hands that pack to AliEngineWrapper together with the channel,
 * online flag, config, recreation flag and handler thread. createSurfaceView is separate and gets
 * its render view straight from the engine.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import com.alivc.rtc.AliRtcEngine
import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger
import com.netease.cloudmusic.micconnect.ali.AliEngineWrapper
import com.netease.cloudmusic.micconnect.ali.AliEventListener
import com.netease.cloudmusic.micconnect.ali.AliNotifyListener
import com.netease.cloudmusic.micconnect.ali.AliVolumeObserver

class AliMicConnectFactory : PlayerFactory {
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
        // All three callback objects take the same five arguments in the same order: player,
        // logger, uiHandler, playerEvent, biEvent.
        val aliEventListener =
            AliEventListener(player, logger, uiHandler, playerEvent, biEvent)
        val aliNotifyListener =
            AliNotifyListener(player, logger, uiHandler, playerEvent, biEvent)
        val aliVolumeObserver =
            AliVolumeObserver(player, logger, uiHandler, playerEvent, biEvent)
        val aliRtcCallbacks =
            AliRtcCallbacks(aliEventListener, aliNotifyListener, aliVolumeObserver)
        // biEvent is also passed as the wrapper's engine event sink.
        return AliEngineWrapper(
            callbackPack = aliRtcCallbacks,
            callbacks = engineEvent,
            channel = channel,
            isOnline = isOnline,
            config = config,
            recreating = recreating,
            iEngineEvent = biEvent,
            handlerThread = thread, logger = logger
        )
    }

    /**
     * The render view comes from the AliRtcEngine instance obtained for the given context.
     */
    override fun createSurfaceView(context: Context): View {
        return AliRtcEngine.getInstance(context).createRenderSurfaceView(context)
    }
}
