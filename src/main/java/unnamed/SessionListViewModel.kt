/*
 * Merges network information into one Boolean status, where true means network state 0 (no
 * network) and false means connected. At creation, a one-time DeviceInfoUtils check fills
 * networkAvailable, and a listener registered with the network registry writes networkChanged on
 * each transition into or out of state 0. status forwards whichever source changed last. The
 * listener is registered in init and removed only in onCleared.
 */
package unnamed

import android.net.NetworkInfo
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.cloudmusic.utils.DeviceInfoUtils

class SessionListViewModel : BaseViewModel() {

    private val mediatorStatus = MediatorLiveData<Boolean>()
    /**
     * Returns the same mediator instance on every read.
     */
    val status: MediatorLiveData<Boolean>
        get() = mediatorStatus

    private val networkAvailable = MutableLiveData<Boolean>()


    private val networkChanged = MutableLiveData<Boolean>()
    val networkChangedLive: MutableLiveData<Boolean>
        get() = networkChanged

    private val networkListener: NetworkChangeListener
    /**
     * Fetched once at construction, and the same instance is used to register and to unregister
     * the listener.
     */
    private val networkMonitor = ServiceLocator.getService(NetworkStateRegistry::class.java)


    init {
        // Assigned before registration, which needs this non-null val to be set.
        networkListener = object : NetworkChangeListener {
            override fun onNetworkChanged(
                oldNetworkState: Int,
                newNetworkState: Int,
                networkInfo: NetworkInfo?
            ) {
                dispatchNetworkState(oldNetworkState, newNetworkState, networkInfo)
            }
        }

        // Sources feed status only while it has an active observer, so the seeded value arrives
        // when status is first observed.
        status.addSource(networkAvailable) {
            forwardAvailability(it)
        }
        status.addSource(networkChanged) {
            forwardChange(it)
        }

        // Seeds a starting value even if no transition ever fires.
        checkNetworkState()

        networkMonitor.registerNetworkStateReceiver(networkListener)
    }

    private fun dispatchNetworkState(
        oldNetworkState: Int,
        newNetworkState: Int,
        networkInfo: NetworkInfo?
    ) {

        // For example, old 0 and new 1 writes false, while old 1 and new 0 writes true. Old 1 and
        // new 2 writes nothing and is only logged.
        if (oldNetworkState == 0
            && newNetworkState != 0
        ) { // 无网络切到有网络
            networkChanged.setValueOrPost(false)

        } else if (newNetworkState == 0
            && oldNetworkState != 0
        ) { // 切换到无网络
            networkChanged.setValueOrPost(true)
        }

        // Logged at error level on every callback, including the ones that write nothing.
        Logger3.e("SessionListController", "netWork status $oldNetworkState $newNetworkState $networkInfo")
    }

    override fun onCleared() {
        super.onCleared()

        networkMonitor.unregisterNetworkStateReceiver(networkListener)
    }

    /**
     * Public, so callers can re-seed status from the current state at any time. 0 maps to true and
     * any other value maps to false.
     */
    fun checkNetworkState() {
        //初始化无网络状态，使用网路状态接口，不在监听中
        if (DeviceInfoUtils.getNetworkState() == 0) {
            networkAvailable.setValueOrPost(true)
        } else {
            networkAvailable.setValueOrPost(false)
        }
    }


    /**
     * Both forwarders pass the value unchanged, null included, so status holds the last value from
     * either source.
     */
    private fun forwardAvailability(value: Boolean?) {
        status.setValueOrPost(value)
    }

    private fun forwardChange(value: Boolean?) {
        status.setValueOrPost(value)
    }
}
