/*
 * Keeps the user's balance in LiveData, seeded from and saved to a preference store so the last
 * known value survives restarts. query throttles refreshes and drives the lazily built view model,
 * whose results come back through BalanceObserver into updateBalance. logout zeroes the value, the
 * stored copy and the throttle time.
 */
package com.netease.cloudmusic.live.demo.balance

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.live.demo.balance.vm.BalanceViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.PreferenceStore2

object BalanceManager : IBalanceService {

    private val balanceData = MutableLiveData<Long>(0)
    private val preference = PreferenceStore2("com.netease.bae.party.balance", false)
    private var lastUpdateTime: Long = 0L

    private val vm by lazy {
        BalanceViewModel().apply {
            dataSource.observeForever2(BalanceObserver())
        }
    }

    init {
        balanceData.value = preference.get("KEY_BALANCE", 0L)
    }

    override fun logout() {
        balanceData.value = 0
        preference.set("KEY_BALANCE", 0L)
        lastUpdateTime = 0
    }

    override val balance: MutableLiveData<Long> = balanceData

    override fun query(minInterval: Long) {
        val now = System.currentTimeMillis()
        // Example: last 10000, now 12000, interval 5000 gives 2000, so the call is skipped and the
        // timestamp stays put.
        if (now - lastUpdateTime >= minInterval) {
            vm.refreshBalance()
            lastUpdateTime = now
        }
    }

    // 更新余额
    fun updateBalance(newBalance: Long, refreshIn: Long = -1L) {
        if (newBalance < 0) {
            return
        }

        // setValue works only on the main thread, so other threads post the value and it arrives
        // later.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            balanceData.value = newBalance
        } else {
            balanceData.postValue(newBalance)
        }

        preference.set("KEY_BALANCE", newBalance)

        // The default -1 means no follow-up; query(0L) bypasses the throttle.
        if (refreshIn >= 0) {
            // 延迟 refreshIn 毫秒后重新查询余额
            GlobalCoroutineScope.instance.launch(IoDispatcher.get()) {
                delay(refreshIn)
                query(0L)
            }
        }
    }
}
