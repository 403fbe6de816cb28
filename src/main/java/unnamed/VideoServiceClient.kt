/*
 * Sets the inherited player listener as the remote player's callback when a remote player exists;
 * a RemoteException is printed instead of thrown.
 */
package unnamed

import android.os.RemoteException
import com.netease.cloudmusic.video.manager.client.VideoPlayManager

class VideoServiceClient : VideoPlayManager() {

    fun attachCallback() {
        try {
            remotePlayer?.setCallback(playerListener)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

    }
}
