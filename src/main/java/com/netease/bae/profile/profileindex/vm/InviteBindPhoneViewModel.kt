/*
 * Decides whether to show the invite-bind-phone dialog and tells listeners through the event key
 * "key_need_show_invite_bind_phone". A Boolean true on "key_when_bind_phone_success" triggers
 * checkAndShowInviteBindPhone. That check returns early when closed by version, posts null at once
 * when the per-user preference flag is set, and otherwise loads the repo and posts the loaded
 * data. bindPhoneObserver watches the same repo results and sets the flag once obtainDonate is
 * true, so later checks skip the request. The preference key includes the session user id read
 * when the ViewModel is created. Both forever observers are added in init and removed in
 * onCleared.
 */
package com.netease.bae.profile.profileindex.vm

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.profileindex.meta.InviteBindPhoneMeta
import com.netease.bae.profile.profileindex.repo.InviteBindPhoneApi
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.BaseViewModel
import unnamed.PreferenceProvider
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.isInviteClosedByVersion

class InviteBindPhoneViewModel : BaseViewModel() {

    /**
     * Prefers the quick Retrofit instance and falls back to the plain app instance on any
     * Throwable; the load parameter is ignored and check always gets an empty map.
     */
    val repo by DataSourceFactory.lazyDataSource(viewModelScope) { _: Any ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, InviteBindPhoneApi::class.java)
        } catch (e: Throwable) {
            retrofit.create(InviteBindPhoneApi::class.java)
        }.check(emptyMap())
    }

    // 用于之后不再进行弹出
    var notNeedContinueCheck by PreferenceProvider.instance.PreferenceProperty(
        "invite_bind_phone_" + Session.instance.userId,
        false
    )

    /**
     * Only a true obtainDonate sets the flag; false or null leaves it as it was, and nothing here
     * clears it.
     */
    private val bindPhoneObserver = object : ResultObserver2<Any, InviteBindPhoneMeta>() {
        override fun onData(param: Any, data: InviteBindPhoneMeta) {
            super.onData(param, data)
            if (data.obtainDonate == true) {
                notNeedContinueCheck = true
            }
        }
    }

    private val eventObserver = Observer<Any?> {
        onBindPhoneEvent(it)
    }

    init {
        repo.liveData.observeForever(bindPhoneObserver)
        ServiceLocator.instance.getService(IEventCenter::class.java).get<Any>("key_when_bind_phone_success")
            .observeNoStickyForever(eventObserver)
    }

    private fun onBindPhoneEvent(payload: Any?) {
        // A null, false or non-Boolean payload is ignored.
        if (payload is Boolean && payload == true) {
            // 检查是否进行弹出
            checkAndShowInviteBindPhone()
        }
    }

    override fun onCleared() {
        super.onCleared()
        repo.liveData.removeObserver(bindPhoneObserver)
        // Looks up the same event key as init so the observer registered there is the one removed.
        ServiceLocator.instance.getService(IEventCenter::class.java).get<Any>("key_when_bind_phone_success")
            .removeObserver(eventObserver)
    }

    fun checkAndShowInviteBindPhone() {
        // 版本控制
        if (isInviteClosedByVersion()) {
            return
        }
        // When the flag is set, listeners receive null instead of loaded data.
        if (notNeedContinueCheck) {
            // 不需要再进行判定，直接通知弹窗显示
            ServiceLocator.instance.getService(IEventCenter::class.java).get<Any>("key_need_show_invite_bind_phone")
                .post(null)
            return
        }
        // The same result also reaches bindPhoneObserver through repo.liveData, which may set the
        // flag for the next check.
        repo.load(Any()).observeForeverDefault(true, false) { _, data ->
            // 弹窗数据对接
            ServiceLocator.instance.getService(IEventCenter::class.java).get<Any>("key_need_show_invite_bind_phone")
                .post(data)
        }
    }

    companion object
}
