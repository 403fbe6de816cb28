package com.netease.cloudmusic.actor

import unnamed.CoroutineContextHolder

/**
 * Empty task, created without an action of its own.
 */
class EmptyTask<Data>(id: String, prev: List<String>, next: List<String>, scope: CoroutineContextHolder):
    ActorTask<Data>(id, prev, next, scope)
