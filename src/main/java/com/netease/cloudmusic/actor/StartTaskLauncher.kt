/*
 * Each call launches a coroutine in the task's scope to run proceed(state).
 */
package com.netease.cloudmusic.actor

import kotlinx.coroutines.launch

internal object StartTaskLauncher: (ActorTask<*>, ActorTask.State)->Unit {

    override fun invoke(task: ActorTask<*>, state: ActorTask.State) {
        task.scope.launch {
            task.proceed(state)
        }
    }
}
