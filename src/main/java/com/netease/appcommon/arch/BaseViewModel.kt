/*
 * Keeps one UI state in a state flow, routes events through a shared flow and delivers one-off
 * effects through a channel. Subclasses supply initialState and handleEvent; sendEvent emits an
 * event, a coroutine started at construction collects it and calls handleEvent, which may update
 * state via setState or post effects via setEffect.
 */
package com.netease.appcommon.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.BaseEvent
import unnamed.StatefulEffect
import unnamed.UiState

abstract class BaseViewModel<State : UiState, Event : BaseEvent, Effect : StatefulEffect> :
    ViewModel() {
    private val initState by lazy {
        initialState()
    }

    private val _state = MutableStateFlow(initState)

    val state get() = _state.value

    /**
     * With no replay or buffer, emit suspends until the collector started in listenEvents takes
     * the event.
     */
    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()

    /**
     * 供外部观察用的State flow
     */
    val stateFlow: StateFlow<State> = _state.asStateFlow()

    /**
     * 供外部观察的livedata
     */
    val liveState: LiveData<State> = _state.asLiveData()

    /**
     * 接收action的接口
     */
    val events: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * A rendezvous channel: each effect reaches one collector, and send waits in its coroutine
     * until someone collects.
     */
    private val _effect: Channel<Effect> = Channel()
    val effects: Flow<Effect> = _effect.receiveAsFlow()

    init {
        listenEvents()
    }

    //创建初始state
    abstract fun initialState(): State

    /**
     * 设置viewmodel的value
     */
    fun setState(reduce: (State) -> State) {
        val newState = reduce(state)
        // StateFlow ignores a value equal to the current one, so an unchanged state notifies no
        // observer.
        _state.value = newState
    }

    /**
     * action的消费
     */
    private fun listenEvents() {
        viewModelScope.launch {
            events.collect { handleEvent(it) }
        }
    }

    abstract fun handleEvent(event: Event)

    /**
     * 接受一个 effect副作用 并在viewModel协程上发送 effect
     */
    fun setEffect(effect: Effect) {
        viewModelScope.launch { _effect.send(effect) }
    }

    /**
     * 接收一个 Event 并发送到事件流
     */
    fun sendEvent(event: Event) {
        viewModelScope.launch { _event.emit(event) }
    }
}
