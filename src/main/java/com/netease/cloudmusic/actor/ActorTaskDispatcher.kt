/*
 * Adapts a typed ActorTask action to any Actor by casting it unchecked before calling the action.
 */
package com.netease.cloudmusic.actor

private class ActorTaskDispatcher<Data>(val action: (ActorTask<Data>, ActorTask.State) -> Unit) :
    (Actor<*>, ActorTask.State) -> Unit {
    override fun invoke(actor: Actor<*>, state: ActorTask.State) {
        action.invoke(actor as ActorTask<Data>, state)
    }

}
