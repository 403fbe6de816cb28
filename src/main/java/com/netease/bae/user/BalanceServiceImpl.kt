/*
 * Implements the balance service by delegating refresh, query, balance and logout to
 * BalanceManager.
 */
package com.netease.bae.user

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.bae.user.balance.BalanceManager
import com.netease.bae.user.i.balance.IBalanceService
import com.netease.bae.user.i.meta.Profile
import unnamed.Resource

class BalanceServiceImpl : IBalanceService {

    override fun quickLogin(
        phone: String,
        owner: FragmentActivity
    ): LiveData<Resource<String, String>> {
        return MutableLiveData()
    }

    override fun refresh(): LiveData<Resource<String, Profile>> {
        // Requests a refresh with id 0 and ignores its return value, handing back the manager's
        // profile LiveData instead.
        return BalanceManager.refreshIfStale(0L).let {
            BalanceManager.getProfileLiveData()
        }
    }

    override fun query(rid: Long) {
        BalanceManager.refreshIfStale(rid)
    }

    override val balance: LifeLiveData<Long>
        get() = BalanceManager.balanceLiveData

    override fun logout() {
        BalanceManager.resetOnLogout()

    }

}
