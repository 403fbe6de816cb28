/*
 * Declares a service contract: a Long balance exposed as LifeLiveData, a query trigger, and
 * refresh and phone-based login calls whose results arrive as observable Resource LiveData.
 */
package com.netease.bae.user.i.balance

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard
import unnamed.Resource

interface IBalanceService : INoProguard {

    val balance: LifeLiveData<Long>

    /**
     * Callers may omit userId, which then defaults to 0L.
     */
    fun query(userId: Long = 0L)

    fun refresh(): LiveData<Resource<String, Profile>>

    fun quickLogin(phone: String, owner: FragmentActivity): LiveData<Resource<String, String>>

    fun logout()

}
