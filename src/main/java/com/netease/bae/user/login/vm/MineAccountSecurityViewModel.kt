/*
 * Drives the account-security screen as a list of bind-info rows built from events. A FetchEvent
 * queries the bind-info data source through AccountApi and, on success, replaces the list with one
 * type-0 row per account plus a trailing type-1 row. bindOverseaAccount hands the activity to the
 * live-login service for the item's platform. The service reports progress through
 * OverSeaBindCallback, which maps loading to the Busy or Idle effect and shows a toast on error.
 * On success it sends a BindSuccessEvent, which marks the matching row as bound in state.
 */
package com.netease.bae.user.login.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.arch.BaseViewModel
import com.netease.bae.user.i.bind.AccountApi
import com.netease.bae.user.i.meta.SimpleLoginBindInfo
import com.netease.bae.user.i.meta.SimpleLoginBindInfoResponse
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.login.interfaces.ILiveLogin
import unnamed.AccountEvent
import unnamed.ListState
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.SimpleLoginBindInfoWrapper
import unnamed.UiState2

class MineAccountSecurityViewModel : BaseViewModel<ListState, AccountEvent, UiState2>() {

    /**
     * Turns bind progress from the login service into UI effects and events for the one account
     * item it was created with.
     */
    private inner class OverSeaBindCallback(private val item: SimpleLoginBindInfo) : (Resource<String, Any>) -> Unit {
        override fun invoke(p1: Resource<String, Any>) {
            onBindResult(p1)
        }

        private fun onBindResult(res: Resource<String, Any>) {
            // Every non-loading result, including success and error, sets the effect back to Idle.
            setEffect(if(res.isLoading) UiState2.Busy else UiState2.Idle)

            if(res.isSuccess) sendEvent(AccountEvent.BindSuccessEvent(item))
            if(res.isError) {
                // The toast text is the message followed by the code in parentheses, e.g. message
                // "x" and code 5 give "x(5)".
                ToastHelper.showToast(res.msg + "(${res.code})")
            }
        }
    }

    /**
     * AccountApiFactory is itself a () -> AccountApi, so it is passed directly as the initializer,
     * and the API is built on first access.
     */
    private val accountApi: AccountApi by lazy(AccountApiFactory)

    /**
     * Each query passes its parameter map straight to accountList, running on viewModelScope.
     */
    private val bindInfoSource: DataSourceResult<Map<String, Any?>, SimpleLoginBindInfoResponse> by
        DataSourceFactory.create(viewModelScope) { accountApi.accountList(it) }

    private val liveLogin: ILiveLogin by lazy {
        ServiceLocator.instance.getService(ILiveLogin::class.java)
    }

    override fun handleEvent(event: AccountEvent) {
        when(event) {
            is AccountEvent.FetchEvent -> {
                // Each FetchEvent starts a new query and attaches a new observer to its result.
                bindInfoSource.query(
                    param = mapOf(
                        "mediaSource" to event.mediaDataSource,
                        "regionCode" to event.region,
                        "source" to "setting"
                    )
                ).observeForever { res ->
                    handleBindInfoResult(res)
                }
            }
            is AccountEvent.BindSuccessEvent -> {
                val tmpList = arrayListOf<SimpleLoginBindInfoWrapper>()
                // Only type-0 rows whose accountType matches the bound item are copied with bind =
                // true; the type-1 row and all other rows are kept as they are.
                state.items.forEach { item ->
                    if(item.bindType == 0 && item.bindInfo?.accountType == event.bind.accountType) {
                        tmpList.add(item.copy(bindInfo = item.bindInfo?.copy(bind = true)))
                    } else {
                        tmpList.add(item)
                    }
                }

                updateAccountList(tmpList)
            }
        }
    }

    override fun initialState(): ListState {
        // Before any fetch succeeds, the list holds only the type-1 row.
        return ListState(items = listOf(SimpleLoginBindInfoWrapper(1)))
    }

    private fun updateAccountList(items: List<SimpleLoginBindInfoWrapper>) {
        setState { it.copy(items = items) }
    }

    private fun handleBindInfoResult(res: Resource<*, SimpleLoginBindInfoResponse>) {
        // Results that are not successful, or that carry null data, leave the current list
        // unchanged.
        if(res.isSuccess) {
            res.data?.let { data ->
                setState { st ->
                    val list = data.accounts.map { item->
                        SimpleLoginBindInfoWrapper(0, item)
                    }.toMutableList().apply {
                        // The type-1 row always comes after the accounts, so two accounts yield
                        // three rows.
                        add(SimpleLoginBindInfoWrapper(1))
                    }

                    st.copy(items = list)
                }
            }
        }
    }

    fun bindOverseaAccount(activity: FragmentActivity, item: SimpleLoginBindInfo) {
        // Account types other than 11, 116 and 12 fall through without a call or any feedback.
        when(item.accountType) {
            // Facebook
            11 ->
                liveLogin.overSeaBindFacebook(activity, OverSeaBindCallback(item))
            // Snapchat
            116 ->
                liveLogin.overSeaBindSnapchat(activity, OverSeaBindCallback(item))
            // Google
            12 ->
                liveLogin.overSeaBindGoogle(activity, OverSeaBindCallback(item))
        }
    }

}
