/*
 * Keeps one app-wide coin balance in balanceLiveData, seeded from the stored KEY_BALANCE value
 * when the object is first touched. In the main process, a lazily built BalanceViewModel runs the
 * network query. Its result flows through BalanceChangeListener into updateBalance, which
 * publishes the value, broadcasts it through the event center and stores it. Other processes
 * listen for those broadcasts and copy the number into their own LiveData. A recharge-success
 * broadcast triggers a fresh query, and resetOnLogout zeroes the value, the store and the query
 * timestamp.
 */
package com.netease.bae.user.balance

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.util.ProcessUtils
import com.netease.appservice.logger.IAdLogger
import com.netease.bae.user.balance.vm.BalanceViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.live.im.session.runUI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.PreferenceProvider
import unnamed.Logger
import unnamed.ProfileRelationService
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.SimilarConfigs

/**
 * 一处地方更新余额，全局更新
 *
 */
object BalanceManager {

    /**
     * 监听余额变化结果
     */
    val balanceLiveData: LifeLiveData<Long> = LifeLiveData(0L)

    private val balanceStore = PreferenceProvider

    /**
     * Creating the view model also attaches its observers, so they are wired exactly once, on
     * first access.
     */
    private val viewModel by lazy(HomeBalanceViewModelProvider)

    init {
        Logger.log("BalanceManager", "进程:${ProcessUtils.getMyProcessName()}, num:${balanceStore.get("KEY_BALANCE", 0L)}")
        // Observers see the last known balance before any query answers; this is 0 if nothing was
        // stored.
        balanceLiveData.value = balanceStore.get("KEY_BALANCE", 0L)
        // 非主进程同步主进程广播的余额
        if (!ApplicationWrapper.getInstance().isMainProcess()) {
            // The handler sets balanceLiveData.value, which LiveData allows only on the main
            // thread.
            runUI(ObserveBalanceEvents)
        }
        // This receiver is registered in every process, but only the main process acts on it.
        ApplicationWrapper.getInstance().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (ApplicationWrapper.getInstance().isMainProcess()) {
                    if (!SimilarConfigs.get("global#rechargeAfWithServer", false)) {
                        ServiceLocator.getService(IAdLogger::class.java).purchase("", "", "", 0, "", 0.0)
                    }
                    // A threshold of 0 forces a new query whenever a user is logged in.
                    refreshIfStale()
                    ServiceLocator.getService(ProfileRelationService::class.java).profileIdentity(viewModel.viewModelScope, null) { }
                }
            }
        }, IntentFilter("nmy_rn_event_pay_rechargeSuccess"))
    }

    /**
     * Null events are dropped, so a broadcast only overwrites the local copy with a real number.
     */
    object ObserveBalanceEvents : Function0<Unit> {

        override fun invoke() {
            ServiceLocator.getService(IEventCenter::class.java).of(ThreadLeakMonitor::class.java).balanceChanged().observeNoStickyForever { num: Long? ->
                if (num != null) {
                    Logger.log("BalanceManager", "进程:${ProcessUtils.getMyProcessName()}, num:$num")
                    balanceLiveData.value = num
                }
            }
        }
    }

    /**
     * Before returning, wires balance results to updateBalance and profile results to
     * Session.setProfile.
     */
    object HomeBalanceViewModelProvider : Function0<BalanceViewModel> {

        override fun invoke(): BalanceViewModel {
            return BalanceViewModel().apply {
                getRepositoryViewModel().getDataSource().observeForever2(BalanceChangeListener)
                getLoginVm().getMediator().observeForeverDefault(onData = SaveProfileAction)
            }
        }

        object BalanceChangeListener : ResultObserver2<Long, Balance>() {
            override fun onData(param: Long, data: Balance) {
                updateBalance(data.balance)
            }

            /**
             * Failed queries are ignored, and the last balance stays.
             */
            override fun onError(result: Resource<Long, Balance>?) {
            }
        }

        object SaveProfileAction : Function2<String, Profile, Unit> {

            override fun invoke(param: String, data: Profile) {
                Session.setProfile(data)
            }
        }
    }

    /**
     * A value of 0 means no query has been made yet, so the first refreshIfStale call always
     * queries.
     */
    private var lastQueryTime = 0L

    /**
     * Returns early if fewer than time ms have passed. For example, with time 5000 and the last
     * query 3000 ms ago, it returns. The stamp is set when the query is issued, not when it
     * answers.
     */
    fun refreshIfStale(time: Long = 0L) {
        if (!Session.isLoggedIn()) {
            return
        }

        val now = System.currentTimeMillis()
        if ((now - lastQueryTime) < time) {
            return
        }
        viewModel.query()
        lastQueryTime = now
    }

    /**
     * A negative num never reaches the LiveData, event or store. If query is 0 or more, a new
     * query runs after that many ms; for example, 2000 waits two seconds and then calls
     * refreshIfStale(0).
     */
    fun updateBalance(num: Long, query: Long = -1L) {
        if (num < 0L) {
            return
        }
        // Off the main thread the update is posted, so it may land after the broadcast below.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            balanceLiveData.value = num
        } else {
            balanceLiveData.postValue(num)
        }

        Logger.log("BalanceManager", "进程:${ProcessUtils.getMyProcessName()}, num:$num")

        ServiceLocator.getService(IEventCenter::class.java).of(ThreadLeakMonitor::class.java).balanceChanged().broadcast(num)
        balanceStore.set("KEY_BALANCE", num)
        if (query >= 0L) {
            GlobalCoroutineScope.launch(IoDispatcher.dispatcher()) {
                delay(query)
                refreshIfStale(0)
            }
        }
    }

    fun getProfileLiveData(): LiveData<Resource<String, Profile>> = viewModel.getLoginVm().loadProfile("")

    /**
     * 退出登录，清零
     */
    fun resetOnLogout() {
        Logger.log("BalanceManager", "进程:${ProcessUtils.getMyProcessName()}, 退出登录清零")
        balanceLiveData.value = 0L
        balanceStore.set("KEY_BALANCE", 0L)
        // Only the main process broadcasts the zero; other processes reset just their own copy.
        if (ApplicationWrapper.getInstance().isMainProcess()) {
            ServiceLocator.getService(IEventCenter::class.java).of(ThreadLeakMonitor::class.java).balanceChanged().broadcast(0L)
        }
        // The next refreshIfStale then queries at once, whatever its threshold.
        lastQueryTime = 0
    }
}
