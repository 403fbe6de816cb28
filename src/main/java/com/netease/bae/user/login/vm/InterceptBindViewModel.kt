/*
 * Drives an account-binding prompt: events in handleEvent start loads on lazily created data
 * sources backed by AccountApi, and the results are folded into BindState through setState. The
 * account list is observed for the view model's whole life, while gift details and repeat-bind
 * lookups attach a handler to each load. Third-party bind requests go to ILiveLogin with one
 * AccountBindCallback per account type, which turns loading, success and error into effects. A 423
 * error comes back as a BindErrorEvent, whose lookup ends in an UpdateBindErrorEvent that sets
 * bindError.
 */
package com.netease.bae.user.login.vm

import androidx.lifecycle.viewModelScope
import com.netease.appcommon.arch.BaseViewModel
import com.netease.bae.user.i.meta.GiftsInBind
import com.netease.bae.user.i.meta.SimpleBindRepeatUser
import com.netease.bae.user.i.meta.SimpleLoginBindInfoResponse
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.login.interfaces.ILiveLogin
import unnamed.AccountBindEffect
import unnamed.BindError
import unnamed.BindState
import unnamed.LoginEvent
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.ResourceStatus
import unnamed.StringResources6

class InterceptBindViewModel : BaseViewModel<BindState, LoginEvent, AccountBindEffect>() {
    /**
     * This works because AccountApiProvider is itself a () -> AccountApi, so the API is built when
     * a data source first uses it.
     */
    private val accountApi by lazy(AccountApiProvider)
    private val accountListSource by DataSourceFactory.lazyDataSource(viewModelScope) { params: Map<String, Any> ->
        accountApi.accountList(params)
    }
    private val repeatBindSource by DataSourceFactory.lazyDataSource(viewModelScope) { params: Map<String, Any> ->
        accountApi.loginRepetition(params)
    }
    private val liveLogin by lazy {
        ServiceLocator.getService(ILiveLogin::class.java)
    }

    init {
        // Registered once at construction, so every load started by FetchBindInfoEvent lands here;
        // non-success statuses are ignored and data keeps its previous value.
        accountListSource.observeForever(::onAccountListLoaded)
    }

    private fun onAccountListLoaded(resource: Resource<Map<String, Any>, SimpleLoginBindInfoResponse>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // Only accounts whose bind is exactly false are kept, so a null bind drops the
                // entry, and a response without accounts sets data to null.
                setState { state ->
                    state.copy(data = resource.data?.accounts?.filter { it.bind == false })
                }
            }

            else -> {}
        }
    }

    // Callbacks per login type: 12 Google, 11 Facebook, 116 Snapchat
    private val googleBinder by lazy {
        AccountBindCallback(12)
    }
    private val facebookBinder by lazy {
        AccountBindCallback(11)
    }
    private val snapchatBinder by lazy {
        AccountBindCallback(116)
    }

    /**
     * The gift id string itself is the load parameter, matching the Resource<String, GiftsInBind>
     * read in onGiftDetailLoaded.
     */
    private val giftDetailSource by DataSourceFactory.lazyDataSource(viewModelScope, GiftDetailFetcher::fetch)

    override fun handleEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.FetchBindInfoEvent -> {
                val p = mapOf(
                    "mediaSource" to event.mediaSource,
                    "regionCode" to event.region,
                    "source" to "alert"
                )
                accountListSource.load(p)
            }

            is LoginEvent.UpdateBaseInfoEvent -> {
                setState { state ->
                    state.copy(msg = event.message, title = event.title, canSkip = event.canSkip)
                }
                // The text fields change at once; gifts change only when this fetch later
                // succeeds.
                giftDetailSource.load(event.giftsId).observeForeverOnce {
                    onGiftDetailLoaded(it)
                }
            }

            is LoginEvent.BindErrorEvent -> {
                val p = mapOf("ursToken" to event.ursToken, "loginType" to event.loginType)
                // loginType travels with the result so the tip can name the platform the repeated
                // account belongs to.
                repeatBindSource.load(p).observeForeverOnce {
                    onRepeatBindLoaded(event.loginType, it)
                }
            }

            is LoginEvent.UpdateBindErrorEvent -> {
                setState { state ->
                    state.copy(bindError = event.bindError)
                }
            }

            is LoginEvent.BindThirdEvent -> {
                when (event.accountType) {
                    11 -> liveLogin.overSeaBindFacebook(event.activity, facebookBinder)
                    12 -> liveLogin.overSeaBindGoogle(event.activity, googleBinder)
                    116 -> liveLogin.overSeaBindSnapchat(event.activity, snapchatBinder)
                    else -> {}
                }
            }
        }
    }

    private fun onGiftDetailLoaded(el: Resource<String, GiftsInBind>) {
        if (el.isSuccess) {
            setState { state ->
                val resource = el.data?.resource ?: emptyList()
                state.copy(gifts = resource)
            }
        }
    }

    private fun onRepeatBindLoaded(
        accountType: Int,
        el: Resource<Map<String, Any>, SimpleBindRepeatUser>,
    ) {
        if (el.isSuccess) {
            // A success without a user leaves bindError untouched.
            val user = el.data ?: return
            val string =
                ApplicationWrapper.getInstance().getString(StringResources6.account_repeatBindTip)
            val platform = when (accountType) {
                11 -> "Facebook"
                12 -> "Google"
                116 -> "Snapchat"
                else -> ""
            }
            // The platform name fills the format argument of account_repeatBindTip, e.g. type 11
            // gives "Facebook"; an unknown type yields an empty name.
            val s = string.format(platform)
            val bindError = BindError(
                desc = s,
                nickname = user.nickname ?: "",
                avatar = user.avatarImgUrl ?: "",
                nextStep = ApplicationWrapper.getInstance()
                    .getString(StringResources6.account_nextStepBindTip),
            )
            // Sent as the same event a successful bind sends with null, so bindError is cleared on
            // success.
            sendEvent(LoginEvent.UpdateBindErrorEvent(bindError))
        }
    }

    override fun initialState(): BindState {
        return BindState(
            msg = "",
            title = "",
            canSkip = false,
            bindError = null,
            data = null,
            gifts = emptyList()
        )
    }

    /**
     * Implements the callback type the ILiveLogin bind methods take; being inner gives it
     * setEffect and sendEvent, and accountType is carried into its effects and events.
     */
    private inner class AccountBindCallback(private val accountType: Int) :
        (Resource<String, Any>) -> Unit {
        override fun invoke(p1: Resource<String, Any>) {
            when (p1.status) {
                ResourceStatus.LOADING -> {
                    setEffect(AccountBindEffect.ShowDialog)
                }

                ResourceStatus.SUCCESS -> {
                    sendEvent(LoginEvent.UpdateBindErrorEvent(null))
                    setEffect(AccountBindEffect.ShowError)
                    setEffect(AccountBindEffect.BindSuccessEffect(accountType))
                }

                ResourceStatus.ERROR -> {
                    setEffect(AccountBindEffect.ShowError)
                    val code = p1.code
                    // Only 423 starts the repeat-bind lookup, with param2 as ursToken or empty if
                    // null; any other code shows a toast like "msg(500)".
                    if (code == 423) {
                        sendEvent(LoginEvent.BindErrorEvent(p1.param2 ?: "", accountType))
                    } else {
                        val message = String.format("%s(%s)", p1.msg, code.toString())
                        ToastHelper.showToast(message)
                    }
                }

                else -> {}
            }
        }
    }
}
