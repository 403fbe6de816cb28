package unnamed

import android.net.NetworkInfo
import com.netease.cloudmusic.core.CloudMusicReceiver
import com.netease.nimlib.sdk.NIMClient

/**
 * Follows the network for the IM connection: each change of network is written to the NIM log
 * with the SDK's login state at that moment.
 */
object NimLifecycleManager {

    private var registered = false

    /**
     * The receiver keeps its listeners weakly, so this object holds the listener.
     */
    private val networkListener = object : NetworkChangeListener {
        override fun onNetworkChanged(networkType: Int, networkSubtype: Int, networkInfo: NetworkInfo?) {
            // 0 is "no network" in CloudMusicReceiver.
            val connected = networkType != 0
            NimLogger.log("Network changed, connected = $connected, type = $networkType, state = ${NIMClient.getStatus()}")
        }
    }

    /**
     * Registers the listener once; later calls do nothing.
     */
    @Synchronized
    fun registerNetworkListener() {
        if (registered) {
            return
        }
        registered = true
        CloudMusicReceiver.getInstance().registerNetworkStateReceiver(networkListener)
    }
}
