/*
 * Extends DataSource4 with three mutable slots for the live engine, its view and the camera video
 * source. Each slot is null until assigned.
 */
package unnamed

import android.view.View
import com.netease.bae.message.impl.vchat.player.CameraVideoSource
import com.netease.cloudmusic.media.live.CloudMusicLive

class CloudLiveSession(
    channelId: String,
    engineType: EngineType,
    token: String,
    uid: Int,
    remoteUid: Int
) : DataSource4(channelId, engineType, token, uid, remoteUid) {
    var cloudMusicLive: CloudMusicLive? = null
    var view: View? = null
    var playerSession: CameraVideoSource? = null
}
