/*
 * Base for chained actors that pass CommandPack objects along. Each incoming pack goes through
 * receive, which drops any pack whose command class was passed to ignore and gives the rest to
 * onReceive. Subclasses call next to forward results. Actors registered for the result's command
 * class get the result first; otherwise it goes to the default list given at construction or
 * through append. Writes to these collections go through modify, which locks on the actor.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.actor.Actor
import kotlinx.coroutines.launch
import unnamed.CommandHandler
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.SessionStatusLogger

abstract class SessionActor(
    scope: CoroutineContextHolder,
    capacity: Int = Int.MAX_VALUE,
    vararg actors: SessionActor,
) : Actor<CommandPack>(scope, capacity), INoProguard {

    /**
     * Lets callers pass actors right after scope; with the primary constructor, the second
     * positional argument is the capacity.
     */
    constructor(
        scope: CoroutineContextHolder,
        vararg actors: SessionActor
    ) : this(scope, Int.MAX_VALUE, *actors)

    private val next = arrayListOf<SessionActor>()
    private val ignore = linkedSetOf<Class<out CommandHandler>>()
    private val nextMap = hashMapOf<Class<out CommandHandler>, ArrayList<SessionActor>>()
    protected var logTag = this::class.java.simpleName

    init {
        next.addAll(actors)
    }

    /**
     * Runs block on input while holding this actor's monitor; the block may read other state, as
     * next does with nextMap.
     */
    fun <T, R> collect(
        input: T,
        block: (T) -> R
    ): R {
        return synchronized(this) {
            block(input)
        }
    }

    fun <T> modify(
        input: T,
        block: (T) -> Unit
    ) {
        synchronized(this) {
            block(input)
        }
    }

    suspend fun next(result: CommandPack) {
        val cls = result.command::class.java
        // Actors registered for this command type take precedence over the default chain
        val list = collect(next) {
            // toList copies the registered list, so sending walks a snapshot taken under the lock.
            nextMap[cls]?.takeIf { it.isNotEmpty() }?.toList()
        }
        log("dispatchResult, $result, found=${list?.size}, actors=${next.size}")
        // For example, if two actors are registered for the class, only those two get the pack; a
        // missing or empty list falls back to every default actor.
        val targets = if (list.isNullOrEmpty()) {
            next
        } else {
            list
        }
        targets.forEach {
            it.send(result)
        }
    }

    suspend fun sendCommand(command: CommandHandler) {
        log("sendCommand, $command")
        send(CommandPack(command))
    }

    /**
     * Final, so subclasses cannot skip the ignore filter; they handle packs in onReceive.
     */
    final override suspend fun receive(data: CommandPack) {
        log("onReceive, $data")
        // The match is on the exact class, so subclasses of an ignored command class still pass.
        if (ignore.isNotEmpty() && data.command::class.java in ignore) {
            log("ignore pack, $data")
            return
        }
        onReceive(data)
    }

    fun append(actor: SessionActor) {
        modify(next) {
            next.add(actor)
        }
    }

    open fun destroy() {
        log("destroy")
    }

    fun ignore(vararg commands: Class<out CommandHandler>) {
        modify(ignore) {
            ignore.addAll(commands)
        }
    }

    /**
     * Does not suspend: the send runs in a new coroutine on scope, so the caller does not wait for
     * it.
     */
    fun launchCommand(command: CommandHandler) {
        scope.launch {
            log("launchCommand, $command")
            send(CommandPack(command))
        }
    }

    fun log(message: String) {
        SessionStatusLogger.log("[sessionV2][$logTag] $message")
    }

    /**
     * Registering the same actor twice for a class adds it twice, so it then gets each matching
     * pack twice.
     */
    fun register(
        actor: SessionActor,
        vararg commands: Class<out CommandHandler>
    ) {
        modify(commands) {
            for (c in it) {
                nextMap.getOrPut(c) {
                    arrayListOf()
                }.add(actor)
            }
        }
    }
}
