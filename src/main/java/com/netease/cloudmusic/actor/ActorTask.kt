package com.netease.cloudmusic.actor

import unnamed.CoroutineContextHolder

/**
 * A task in a graph of tasks: it names the tasks before it (prev) and after it (next) and is an
 * Actor that receives the states it is asked to take. A launcher, when given, decides how a state
 * is carried out; without one the task takes it at once.
 */
open class ActorTask<Data>(
    val id: String,
    val prev: List<String>,
    val next: List<String>,
    scope: CoroutineContextHolder,
    private val launcher: ((ActorTask<*>, State) -> Unit)? = null,
) : Actor<ActorTask.State>(scope) {

    enum class State {
        WAITING,
        RUNNING,
        DONE,
        FAILED
    }

    @Volatile
    var state: State = State.WAITING
        private set

    var data: Data? = null

    override suspend fun onReceive(data: State) {
        val launcher = launcher
        if (launcher != null) launcher.invoke(this, data) else proceed(data)
    }

    open suspend fun proceed(state: State) {
        this.state = state
    }
}
