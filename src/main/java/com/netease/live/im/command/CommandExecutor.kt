/*
 * Dispatches RunnableTasks, silently dropping a task when any queued or deferred task conflicts
 * with it or a registered matcher accepts the pair. Accepted tasks run at once on a thread chosen
 * by taskId, or, when interval is positive, are batched and flushed together on the main handler
 * after interval milliseconds. Before a task runs, converters registered for its class can attach
 * children to an AbstractCommand; pre-listeners fire after enqueueing and post-listeners after the
 * run. All registries and queues are guarded by one ReentrantLock, and execute and remove re-post
 * themselves when called while this thread holds it.
 */
package com.netease.live.im.command

import android.os.Handler
import android.os.Looper
import androidx.annotation.GuardedBy
import com.netease.live.im.session.runWorking
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Converter4
import unnamed.DeferredEntry
import unnamed.GlobalCoroutineScope
import unnamed.Mergeable
import unnamed.RunnableTask
import unnamed.TaskExecutor

/**
 * interval is in milliseconds; zero or less means no batching.
 */
open class CommandExecutor @JvmOverloads constructor(private val interval: Long = 0L) : TaskExecutor {

    @GuardedBy("lock")
    @Volatile
    private var delayedScheduled = false

    @Volatile
    private var dispatching: Boolean = false

    @GuardedBy("lock")
    private val pendingCommands = ArrayList<RunnableTask>()

    @GuardedBy("lock")
    private val deferredEntries = ArrayList<DeferredEntry>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posts each deferred command to its captured handler, or hands it to runWorking when none was
     * captured. It then moves the command into pendingCommands, so later conflicting commands are
     * still rejected until remove is called. Finally it clears the batch so the next command
     * schedules a new flush.
     */
    private val flushRunnable = Runnable {
        lock.withLock {
            for (entry in deferredEntries) {
                val handler = entry.handler
                if (handler == null) {
                    runWorking { runCommand(entry.command) }
                } else {
                    handler.post { runCommand(entry.command) }
                }
                pendingCommands.add(entry.command)
            }
            deferredEntries.clear()
            delayedScheduled = false
        }
    }

    private val lock = ReentrantLock()

    @GuardedBy("lock")
    private val matchers = LinkedHashMap<Class<*>, ArrayList<Function2<*, RunnableTask, Boolean>>>()

    @GuardedBy("lock")
    private val mergers = LinkedHashMap<Class<*>, ArrayList<Function2<Mergeable<*>, Mergeable<*>, Boolean>>>()

    @GuardedBy("lock")
    private val preListeners = LinkedHashMap<Class<*>, ArrayList<Function1<*, Unit>>>()

    @GuardedBy("lock")
    private val postListeners = LinkedHashMap<Class<*>, ArrayList<Function1<*, Unit>>>()

    @GuardedBy("lock")
    private val mergeHandlers = LinkedHashMap<Class<*>, ArrayList<Converter4<*, *, *>>>()


    override fun execute(input: RunnableTask) {
        // Called while the lock is held: dispatch again later instead of nesting
        if (lock.isHeldByCurrentThread) {
            // The handler comes from taskId; taskId 2, or a thread without a looper, falls through
            // to an IO coroutine.
            val handler = pickHandler(input)
            if (handler != null) {
                handler.post { execute(input) }
            } else {
                GlobalCoroutineScope.launch(Dispatchers.IO) {
                    execute(input)
                }
            }
            return
        }
        dispatching = true
        enqueue(input)
        dispatching = false
        // Pre-listeners fire even when enqueue dropped the command, and for taskId 0 with no
        // interval they fire only after the command has already run inline.
        dispatchPre(input)
    }

    /**
     * AbstractCommand.run calls this after onResult. It frees the slot so an equal command is
     * accepted again, deferring itself to the main thread if the lock is held.
     */
    override fun remove(input: RunnableTask) {
        if (lock.isHeldByCurrentThread) {
            mainHandler.post { remove(input) }
            return
        }
        lock.withLock {
            pendingCommands.remove(input)
            deferredEntries.removeAll { it.command == input }
        }
    }

    private fun enqueue(command: RunnableTask) {
        lock.withLock {
            for (pending in pendingCommands) {
                // 대기 중인 명령과 충돌
                if (pending.conflictsWith(command) || anyMatcherAccepts(pending, command)) {
                    return
                }
            }
            for (entry in deferredEntries) {
                // 대기 중인 명령과 충돌
                if (entry.command.conflictsWith(command) || anyMatcherAccepts(entry.command, command)) {
                    return
                }
            }
            if (interval <= 0L) {
                pendingCommands.add(command)
            } else {
                deferredEntries.add(DeferredEntry(command, pickHandler(command)))
            }
        }
        if (interval <= 0L) {
            // taskId 2 runs on a background coroutine, 1 on the main thread
            when (command.taskId) {
                2 -> {
                    GlobalCoroutineScope.launch(Dispatchers.IO) {
                        runCommand(command)
                    }
                }

                // Any other id, including AbstractCommand's 0, runs synchronously before execute
                // returns.
                1 -> mainHandler.post { runCommand(command) }
                else -> runCommand(command)
            }
        } else {
            lock.withLock {
                // Only the first command in a window schedules the flush. With interval 100,
                // commands arriving at 0 ms and 60 ms both run at about 100 ms.
                if (!delayedScheduled) {
                    mainHandler.postDelayed(flushRunnable, interval)
                    delayedScheduled = true
                }
            }
        }
    }

    /**
     * Converters are looked up by the command's exact class; each non-null result is appended to
     * children, which AbstractCommand.run then launches. Non-AbstractCommand tasks skip
     * conversion.
     */
    private fun runCommand(command: RunnableTask) {
        val parent = command as? AbstractCommand<Any?>
        @Suppress("UNCHECKED_CAST")
        (mergeHandlers[command.javaClass] as? ArrayList<Converter4<Any?, AbstractCommand<Any?>, Any?>>)?.forEach { converter ->
            parent?.apply {
                converter.convert(parent)?.let { children.add(it) }
            }
        }
        command.run()
        dispatchPost(command)
    }

    /**
     * A handler is chosen only for taskId 0 and 1; a null result means the task runs off any
     * looper.
     */
    private fun pickHandler(command: RunnableTask): Handler? {
        return when (command.taskId) {
            1 -> mainHandler
            2 -> null
            else -> {
                // For other ids this is the main handler on the main thread, otherwise a handler
                // on the current thread's looper, or null when it has none.
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    mainHandler
                } else {
                    Looper.myLooper()?.let { Handler(it) }
                }
            }
        }
    }

    /**
     * Only matchers keyed by the existing command's exact class are consulted, and the first one
     * returning true decides. This runs with the lock held.
     */
    private fun anyMatcherAccepts(existing: RunnableTask, input: RunnableTask): Boolean {
        matchers[existing.javaClass]?.let {
            for (matcher in it) {
                @Suppress("UNCHECKED_CAST")
                if ((matcher as (RunnableTask, RunnableTask) -> Boolean).invoke(existing, input)) {
                    return true
                }
            }
        }
        return false
    }

    private fun dispatchPre(command: RunnableTask) {
        // The list is fetched under the lock and copied, and the listeners run after the lock is
        // released.
        val listeners = lock.withLock { preListeners[command.javaClass] }
        listeners?.toList()?.let {
            for (listener in it) {
                @Suppress("UNCHECKED_CAST")
                (listener as (RunnableTask) -> Unit).invoke(command)
            }
        }
    }

    private fun dispatchPost(command: RunnableTask) {
        // Runs on whichever thread executed the command, right after command.run returns.
        val listeners = lock.withLock { postListeners[command.javaClass] }
        listeners?.toList()?.let {
            for (listener in it) {
                @Suppress("UNCHECKED_CAST")
                (listener as (RunnableTask) -> Unit).invoke(command)
            }
        }
    }

}
