/*
 * Holds the parameters for a voice-chat matching entry and drives them through sealed events.
 * fetch sends Loading, which requests type 1001 and may flag a new topic. refresh sends Idle,
 * which installs default text, emits Completed and, five seconds later, sends Failed, which emits
 * Pending. Success requests type 2001 and only replaces the state. Data flows from a Retrofit
 * MatchApi through a cached data source into PlayerState.param. Effects go out through setEffect.
 */
package com.netease.bae.home.impl.vm

import androidx.lifecycle.viewModelScope
import com.netease.appcommon.arch.BaseViewModel
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.vm.MatchApi
import com.netease.bae.home.impl.meta.AudioMatchParams
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppStringResIds
import unnamed.Outcome
import unnamed.PlayerState
import unnamed.PreferenceProvider
import unnamed.Resource
import unnamed.SealedState

class AudioMatchParamsViewModel: BaseViewModel<PlayerState, SealedState, Outcome>() {
    /**
     * Built lazily on first request; if the factory's createService extension throws, it falls
     * back to plain Retrofit create on the same base instance.
     */
    private val matchApi: MatchApi by lazy {
        val baseRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            with(RetrofitFactory) { baseRetrofit.createService(MatchApi::class.java) }
        }.getOrElse {
            baseRetrofit.create(MatchApi::class.java)
        }
    }

    /**
     * Each request takes its query map and passes it straight to realtimeMatchParams, with the
     * work scoped to viewModelScope.
     */
    private val paramsSource: DataSourceResult<Map<String, Int>, AudioMatchParams> by DataSourceFactory.createSource(viewModelScope) { queryMap: Map<String, Int> ->
        matchApi.realtimeMatchParams(queryMap)
    }

    /**
     * The screen starts with no parameters until a fetch or refresh fills them.
     */
    override fun initialState() = PlayerState(null)

    /**
     * Event types not listed below are ignored.
     */
    override fun handleEvent(event: SealedState) {
        if (event is SealedState.Loading) {
            // Type 1001 is the query used for the main parameters; each request attaches a
            // single-shot observer, so repeated fetches add separate observers.
            paramsSource.request(mapOf("type" to 1001)).observeForeverOnce {
                onParamsFetched(it)
            }
        } else if (event is SealedState.Success) {
            paramsSource.request(mapOf("type" to 2001)).observeForeverOnce {
                onRecentParamsFetched(it)
            }
        }else if (event is SealedState.Idle) {
            /*
             * 匹配语聊默认文案
             */
            val res = AudioMatchParams(0, 0, 0, "", "", 0, 0, 0, 0, 0, ApplicationWrapper.getInstance().getString(AppStringResIds.common_fasterMatchVoiceChat))
            // Only the last constructor argument, the localized faster-match text, is meaningful
            // here; every numeric field is 0 and both strings are empty.
            setState { it.copy(param = res) }
            setEffect(Outcome.Completed)

            // This Completed-then-Failed pair, five seconds apart, switches the effect from
            // Completed to Pending after the delay.
            viewModelScope.launch {
                delay(5000)
                sendEvent(SealedState.Failed)
            }
        }else if (event is SealedState.Failed) {
            setEffect(Outcome.Pending)
        }
    }

    /**
     * Failed or empty results leave the state and effects unchanged.
     */
    private fun onParamsFetched(el: Resource<Map<String, Int>, AudioMatchParams>) {
        if (el.isSuccess) {
            el.data?.let { params ->
                setState { it.copy(param = params) }
                // A Completed effect fires only for a non-empty topic that differs from the stored
                // one; stored "" and topic "A" fires, and a later fetch returning "A" again does
                // not.
                if (!params.topic.isNullOrEmpty()) {
                    val store = PreferenceProvider.store
                    // The empty-string default means the first non-empty topic always counts as
                    // new.
                    val oldTopic = store.getValue("audioMatchTopic", "")
                    if (oldTopic != params.topic) {
                        setEffect(Outcome.Completed)
                        // The topic is stored before the delayed Failed, so a second fetch within
                        // the five seconds will not fire again.
                        store.putValue("audioMatchTopic", params.topic)

                        viewModelScope.launch {
                            delay(5000)
                            sendEvent(SealedState.Failed)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the main fetch, results here only replace the state and never change the stored topic
     * or emit effects.
     */
    private fun onRecentParamsFetched(el: Resource<Map<String, Int>, AudioMatchParams>) {
        if (el.isSuccess) {
            el.data?.let { params ->
                setState { it.copy(param = params) }
            }
        }
    }

    /**
     * Entry point for the main parameters, routed through the Loading branch.
     */
    fun fetch() {
        sendEvent(SealedState.Loading)
    }
    /**
     * Routed through the Idle branch, so it shows default text rather than hitting the network.
     */
    fun refresh() {
        sendEvent(SealedState.Idle)
    }

    companion object
}
