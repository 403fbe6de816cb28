/*
 * Builds an ActorTask whose extra constructor argument is StartTaskLauncher.
 */
package com.netease.cloudmusic.actor

import unnamed.CoroutineContextHolder

class StartTask<Data>(id: String, prev: List<String>, next: List<String>, scope: CoroutineContextHolder):
    ActorTask<Data>(id, prev, next, scope, StartTaskLauncher)
