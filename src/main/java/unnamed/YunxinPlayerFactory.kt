/*
 * PlayerFactory for the Yunxin RTC engine. createPlayer wraps the given player, logger and UI
 * handler in a stats listener and an event adapter, then hands these to YunxinWrapper along with
 * the engine listener, room type, online flag, config, recreate flag, reporter and thread.
 * createSurfaceView supplies the NERtc video view used for rendering.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import com.netease.cloudmusic.micconnect.EnginePlayer
import com.netease.cloudmusic.micconnect.RtcLogger
import com.netease.cloudmusic.micconnect.yunxin.YunxinEventAdapter
import com.netease.cloudmusic.micconnect.yunxin.YunxinStatsListener
import com.netease.cloudmusic.micconnect.yunxin.YunxinWrapper
import com.netease.lava.nertc.sdk.video.NERtcVideoView

class YunxinPlayerFactory : PlayerFactory {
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
        thread: HandlerThread,
    ): MicConnectRtcHandler {
        // biEvent goes both to the event adapter and straight to the wrapper, and logger likewise
        // to both listeners and the wrapper.
        return YunxinWrapper(
            YunxinStatsListener(player, logger, uiHandler, playerEvent),
            YunxinEventAdapter(
                player,
                logger,
                uiHandler,
                playerEvent,
                biEvent
            ),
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
        val surfaceView = NERtcVideoView(context)
        surfaceView.setScalingType(1)
        return surfaceView
    }

}
