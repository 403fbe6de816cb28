/*
 * Asks the server for an app update and exposes the verdict as LiveData. A lazily created data
 * source tied to viewModelScope runs the Retrofit call on each refresh. An observer registered
 * forever in init turns each loaded Resource into an AppUpdateResult, and it maps errors, empty
 * data and weak updates postponed today to a latest result. The observer is removed in onCleared.
 */
package com.netease.appcommon.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import java.util.Calendar
import unnamed.BaseViewModel
import unnamed.PreferenceProvider
import unnamed.Resource

class AppUpdateViewModel : BaseViewModel() {

    private val mutableResult = MutableLiveData<AppUpdateResult>()
    /**
     * Uses data class equality, so two createLatest() results in a row reach observers only once.
     */
    private val updateResult = mutableResult.distinctUntilChanged()

    private val appUpdateDataSource: DataSourceResult<Any, AppUpdateResult> by DataSourceFactory.lazyDataSource(viewModelScope) {
        val newRetrofit = RetrofitFactory.getAppRetrofit()
        // If the quick Retrofit path throws, the service is created directly from the app Retrofit
        // instead.
        val service = runCatching {
            RetrofitFactory.getQuickRetrofit().create(newRetrofit, AppUpdateApi::class.java)
        }.getOrElse { newRetrofit.create(AppUpdateApi::class.java) }
        service.checkUpdate()
    }

    /**
     * Only success and error resources change the value; any other state leaves it unchanged.
     */
    private val observer = Observer<Resource<Any, AppUpdateResult>> { resource ->
        if (resource.isSuccess) {
            val result = resource.data
            if (result == null) {
                mutableResult.value = AppUpdateResult.createLatest()
            } else if (result.status == AppUpdateResult.STATUS_WEAK_UPDATE) {
                // A weak update postponed earlier today is reported as latest
                val lastNotifyTime = PreferenceProvider.instance.get("lastAppUpdateDelayTime", 0L)
                val now = System.currentTimeMillis()
                // Both the year and the day of year must match. The default of 0L falls on an
                // epoch-era date and never matches today.
                if (getYear(lastNotifyTime) == getYear(now) && getDayOfYear(lastNotifyTime) == getDayOfYear(now)) {
                    mutableResult.value = AppUpdateResult.createLatest()
                } else {
                    mutableResult.value = result
                }
            } else {
                mutableResult.value = result
            }
        } else if (resource.isError) {
            mutableResult.value = AppUpdateResult.createLatest()
        }
    }

    init {
        // This registration has no lifecycle owner, so it must be balanced by the removal in
        // onCleared.
        appUpdateDataSource.observeForever(observer)
    }

    /**
     * Uses the default calendar and time zone; the caller compares the year as well.
     */
    private fun getDayOfYear(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return calendar[Calendar.DAY_OF_YEAR]
    }

    private fun getYear(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return calendar[Calendar.YEAR]
    }

    override fun onCleared() {
        super.onCleared()
        appUpdateDataSource.removeObserver(observer)
    }

    fun refresh() {
        // Each call loads again, and the result arrives through the observer rather than as a
        // return value.
        appUpdateDataSource.load(Unit)
    }

    fun getUpdateResult(): LiveData<AppUpdateResult> {
        return updateResult
    }
}
