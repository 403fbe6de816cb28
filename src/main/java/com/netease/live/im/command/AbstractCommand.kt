/*
 * Provides a base task that computes a value, passes it to dependent child commands, reports it
 * through onResult, removes itself from its executor and then releases queued follow-up commands.
 * run launches every child on an IO coroutine before calling compute, so children run alongside
 * the parent. The flags stopped, running and cancelled, checked under the object's monitor, decide
 * whether a finished result is delivered or dropped. Commands added through enqueue are handed to
 * the executor only once run has delivered its result.
 */
package com.netease.live.im.command

import androidx.annotation.GuardedBy
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DependentCommand
import unnamed.RunnableTask
import unnamed.TagHolder
import unnamed.TagStore3
import unnamed.TaskExecutor
import unnamed.coroutineScopeOf

/**
 * Subclasses supply compute and onResult; with taskId fixed at 0, CommandExecutor runs these
 * commands directly on the calling thread.
 */
abstract class AbstractCommand<T>(protected val executor: TaskExecutor) : RunnableTask, TagHolder {
    override val taskId: Int
        get() = 0

    @Volatile
    private var cancelled = false

    @GuardedBy("this")
    @Volatile
    private var stopped = false

    @GuardedBy("this")
    @Volatile
    private var running = false

    @GuardedBy("this")
    @Volatile
    private var started = false

    @GuardedBy("this")
    @Volatile
    private var result: T? = null

    private val tagHolder = TagStore3()

    val latch: CountDownLatch by lazy { CountDownLatch(1) }

    /**
     * Delivers the last stored result through onResult unless the command has stopped, is mid-run
     * or is flagged cancelled; before any run has finished that result is null.
     */
    override fun cancel() {
        synchronized(this) {
            if (stopped) {
                return
            }
            if (running) {
                return
            }
            if (isCancelled) {
                return
            }
        }
        onResult(result)
    }

    private val pendingCommands: ArrayList<RunnableTask> by lazy { ArrayList<RunnableTask>() }

    /**
     * Follow-up commands collected here are submitted to the executor at the end of run; they are
     * ignored once stopped.
     */
    open fun enqueue(command: RunnableTask) {
        synchronized(this) {
            if (stopped) {
                return
            }
        }
        pendingCommands.add(command)
    }

    private val finishedCommands: ArrayList<RunnableTask> by lazy { ArrayList<RunnableTask>() }

    val children = ArrayList<DependentCommand<T, *>>()

    /**
     * Inputs are set on every child before latch is counted down, so anything awaiting latch sees
     * them; the call then blocks until each child's latch is released.
     */
    open fun notifyChildren(ret: T?) {
        if (children.isEmpty()) return
        for (child in children) {
            child.input = ret
        }
        latch.countDown()
        for (child in children) {
            child.latch.await()
        }
    }

    override fun run() {
        // Cleared first so a cancel arriving during a rerun cannot deliver the previous value.
        result = null
        synchronized(this) {
            if (stopped) {
                return
            }
            running = true
            started = true
        }
        for (child in children) {
            child.parent = this
            coroutineScopeOf(this).launch(Dispatchers.IO) {
                child.run()
            }
        }
        // Any exception from compute, InterruptedException included, becomes a null value, which
        // still reaches the children and may reach onResult.
        val value = runCatching { compute() }.getOrNull()
        notifyChildren(value)
        result = value
        synchronized(this) {
            if (stopped) {
                return
            }
            running = false
            // A setPaused(true) made while compute ran suppresses onResult, removal from the
            // executor, onFinished and the follow-ups.
            if (isCancelled) {
                return
            }
        }
        onResult(value)
        executor.remove(this)
        onFinished(value)
        synchronized(this) {
            for (command in finishedCommands) {
                command.setPaused(false)
                command.cancel()
            }
            for (command in pendingCommands) {
                executor.execute(command)
            }
        }
    }

    @Throws(InterruptedException::class)
    abstract fun compute(): T

    abstract fun onResult(ret: T?)

    open fun onFinished(ret: T?) {}

    /**
     * Only sets the cancelled flag, which run checks after compute returns.
     */
    @Synchronized
    override fun setPaused(paused: Boolean) {
        cancelled = paused
    }

    open val isCancelled: Boolean
        get() = cancelled

    protected val isStarted get() = started

    override fun <V> getTag(key: String): V? = tagHolder.getTag<V>(key)

    override fun <V> setTagIfAbsent(key: String, newValue: V): V =
        tagHolder.setTagIfAbsent(key, newValue)
}
