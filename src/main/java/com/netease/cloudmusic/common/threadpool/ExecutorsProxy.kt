package com.netease.cloudmusic.common.threadpool

import androidx.annotation.Keep

import java.lang.reflect.Proxy
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@Keep
object ExecutorsProxy {

    /**
     * Creates a thread pool that creates new threads as needed, but
     * will reuse previously constructed threads when they are
     * available.  These pools will typically improve the performance
     * of programs that execute many short-lived asynchronous tasks.
     * Calls to {@code execute} will reuse previously constructed
     * threads if available. If no existing thread is available, a new
     * thread will be created and added to the pool. Threads that have
     * not been used for sixty seconds are terminated and removed from
     * the cache. Thus, a pool that remains idle for long enough will
     * not consume any resources. Note that pools with similar
     * properties but different details (for example, timeout parameters)
     * may be created using {@link ThreadPoolExecutor} constructors.
     *
     * @param name a name for the pool.
     * @return the newly created thread pool
     */
    @JvmStatic
    fun newCachedThreadPool(name: String): ExecutorService {
        // No thread stays idle for long: with zero core threads and a SynchronousQueue that holds
        // no tasks, each execute hands the task to an idle thread or starts a new one. Idle
        // threads exit after 60 seconds, and the Integer.MAX_VALUE limit means the thread count
        // has no practical bound.
        return ThreadPoolExecutorProxy(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                SynchronousQueue<Runnable>(), name)
    }

    /**
     * Creates a thread pool that reuses a fixed number of threads
     * operating off a shared unbounded queue.  At any point, at most
     * {@code nThreads} threads will be active processing tasks.
     * If additional tasks are submitted when all threads are active,
     * they will wait in the queue until a thread is available.
     * If any thread terminates due to a failure during execution
     * prior to shutdown, a new one will take its place if needed to
     * execute subsequent tasks.  The threads in the pool will exist
     * until it is explicitly {@link ExecutorService#shutdown shutdown}.
     *
     * @param nThreads the number of threads in the pool
     * @param name a name for the pool
     * @return the newly created thread pool
     */
    @JvmStatic
    fun newFixedThreadPool(nThreads: Int, name: String): ExecutorService {
        // Core and maximum size are equal, and the LinkedBlockingQueue has no capacity bound, so
        // tasks queue instead of being rejected and the pool never grows past nThreads. The zero
        // keep-alive has no effect because core threads do not time out by default. If nThreads is
        // 0 or negative, ThreadPoolExecutor throws IllegalArgumentException.
        return ThreadPoolExecutorProxy(nThreads, nThreads,
                0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(), name)
    }

    /**
     * Creates a thread pool that can schedule commands to run after a
     * given delay, or to execute periodically.
     * @param corePoolSize the number of threads to keep in the pool,
     * even if they are idle
     * @param name a name for the scheduled thread pool
     * @return the newly created scheduled thread pool
     */
    @JvmStatic
    fun newScheduledThreadPool(corePoolSize: Int, name: String): ScheduledExecutorService {
        // The returned pool registers itself with ThreadPoolMonitor under name in its constructor,
        // so it needs no dynamic proxy.
        return ScheduleThreadPoolExecutorProxy(corePoolSize, name)
    }

    /**
     * Creates an Executor that uses a single worker thread operating
     * off an unbounded queue.
     * @param name a name for the executor.
     * @return the newly created single-threaded Executor
     */
    @JvmStatic
    fun newSingleThreadExecutor(name: String): ExecutorService {
        // The JDK single-thread executor is not a ThreadPoolExecutorProxy and does not register
        // itself, so it goes through the dynamic proxy instead.
        val executorService = Executors.newSingleThreadExecutor()
        return proxy(name, executorService, 1)
    }

    /**
     * Creates an Executor that uses a single worker thread operating
     * off an unbounded queue.
     * @param name a name for the executor.
     * @return the newly created single-threaded Executor
     */
    @JvmStatic
    fun newSingleThreadScheduledExecutor(name: String): ScheduledExecutorService {
        val executorService = Executors.newSingleThreadScheduledExecutor()
        return proxy(name, executorService, 1)
    }

    /**
     * Creates a work-stealing thread pool using the given
     * parallelism level.
     *
     * @param parallelism the targeted parallelism level
     * @param name a name for the pool.
     */
    @JvmStatic
    fun newWorkStealingPool(parallelism: Int, name: String): ExecutorService {
        // The result is a ForkJoinPool, not a ThreadPoolExecutor. A parallelism of 0 or less
        // throws IllegalArgumentException.
        val executorService = Executors.newWorkStealingPool(parallelism)
        return proxy(name, executorService, 0)
    }

    private fun proxy(name: String, executorService: ExecutorService): ExecutorService {
        val protector = ExecutorProxyHandler(name, executorService)
        // getInterfaces returns only the interfaces AbstractExecutorService declares directly, so
        // the proxy implements ExecutorService and nothing more. Casting it to a concrete pool
        // class fails.
        val proxyInstance = Proxy.newProxyInstance(executorService.javaClass.classLoader,
                AbstractExecutorService::class.java.interfaces, protector)
        return proxyInstance as ExecutorService
    }

    /**
     * Returns an object that delegates all defined {@link
     * ExecutorService} methods to the given executor, but not any
     * other methods that might otherwise be accessible using
     * casts. This provides a way to safely "freeze" configuration and
     * disallow tuning of a given concrete implementation.
     * @param executor the underlying implementation
     * @return an {@code ExecutorService} instance
     * @throws NullPointerException if executor null
     */
    @JvmStatic
    fun unconfigurableExecutorService(executor: ExecutorService, name: String): ExecutorService {
        // The unconfigurable wrapper hides the concrete pool. When the pool is a
        // ThreadPoolExecutor, it is passed alongside the wrapper, so ExecutorProxyHandler still
        // gets the real instance.
        return if (executor is ThreadPoolExecutor) {
            val unconfigurableExecutorService: ExecutorService = Executors.unconfigurableExecutorService(executor)
            proxy(name, unconfigurableExecutorService, executor)
        } else {
            val unconfigurableExecutorService: ExecutorService = Executors.unconfigurableExecutorService(executor)
            proxy(name, unconfigurableExecutorService)
        }
    }

    /**
     * Returns an object that delegates all defined {@link
     * ScheduledExecutorService} methods to the given executor, but
     * not any other methods that might otherwise be accessible using
     * casts. This provides a way to safely "freeze" configuration and
     * disallow tuning of a given concrete implementation.
     * @param executor the underlying implementation
     * @return a {@code ScheduledExecutorService} instance
     * @throws NullPointerException if executor null
     */
    @JvmStatic
    fun unconfigurableScheduledExecutorService(executor: ScheduledExecutorService, name: String): ScheduledExecutorService {
        // This mirrors unconfigurableExecutorService: the real ScheduledThreadPoolExecutor travels
        // next to its wrapper whenever the argument is one.
        return if (executor is ScheduledThreadPoolExecutor) {
            val unconfigurableScheduledExecutorService: ScheduledExecutorService = Executors.unconfigurableScheduledExecutorService(executor)
            proxy(name, unconfigurableScheduledExecutorService, executor)
        } else {
            val unconfigurableScheduledExecutorService: ScheduledExecutorService = Executors.unconfigurableScheduledExecutorService(executor)
            proxy(name, unconfigurableScheduledExecutorService)
        }
    }


    /**
     * Creates a thread pool that creates new threads as needed, but
     * will reuse previously constructed threads when they are
     * available.  These pools will typically improve the performance
     * of programs that execute many short-lived asynchronous tasks.
     * Calls to {@code execute} will reuse previously constructed
     * threads if available. If no existing thread is available, a new
     * thread will be created and added to the pool. Threads that have
     * not been used for sixty seconds are terminated and removed from
     * the cache. Thus, a pool that remains idle for long enough will
     * not consume any resources. Note that pools with similar
     * properties but different details (for example, timeout parameters)
     * may be created using {@link ThreadPoolExecutor} constructors.
     *
     * @param threadFactory the factory to use when creating new threads
     * @param name a name for the pool.
     * @return the newly created thread pool
     * @throws NullPointerException if threadFactory is null
     */
    @JvmStatic
    fun newCachedThreadPool(threadFactory: ThreadFactory?, name: String): ExecutorService {
        // The factory is nullable only at the Kotlin level. A null value reaches the
        // ThreadPoolExecutor constructor, which throws NullPointerException.
        return ThreadPoolExecutorProxy(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                SynchronousQueue<Runnable>(),
                threadFactory, name)
    }

    /**
     * Creates a thread pool that reuses a fixed number of threads
     * operating off a shared unbounded queue, using the provided
     * ThreadFactory to create new threads when needed.  At any point,
     * at most {@code nThreads} threads will be active processing
     * tasks.  If additional tasks are submitted when all threads are
     * active, they will wait in the queue until a thread is
     * available.  If any thread terminates due to a failure during
     * execution prior to shutdown, a new one will take its place if
     * needed to execute subsequent tasks.  The threads in the pool will
     * exist until it is explicitly {@link ExecutorService#shutdown
     * shutdown}.
     *
     * @param nThreads the number of threads in the pool
     * @param threadFactory the factory to use when creating new threads
     * @param name a name for the pool.
     * @return the newly created thread pool
     * @throws NullPointerException if threadFactory is null
     */
    @JvmStatic
    fun newFixedThreadPool(nThreads: Int, threadFactory: ThreadFactory?, name: String): ExecutorService {
        return ThreadPoolExecutorProxy(nThreads, nThreads,
                0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(),
                threadFactory, name)
    }

    /**
     * Creates a thread pool that can schedule commands to run after a
     * given delay, or to execute periodically.
     * @param corePoolSize the number of threads to keep in the pool,
     * even if they are idle
     * @param threadFactory the factory to use when the executor
     * creates a new thread
     * @param name a name for the pool
     * @return the newly created scheduled thread pool
     * @throws NullPointerException if threadFactory is null
     */
    @JvmStatic
    fun newScheduledThreadPool(corePoolSize: Int, threadFactory: ThreadFactory?, name: String): ScheduledExecutorService {
        return ScheduleThreadPoolExecutorProxy(corePoolSize, threadFactory, name)
    }

    /**
     * Creates an Executor that uses a single worker thread operating
     * off an unbounded queue, and uses the provided ThreadFactory to
     * create a new thread when needed. Unlike the otherwise
     * equivalent {@code newFixedThreadPool(1, threadFactory)} the
     * returned executor is guaranteed not to be reconfigurable to use
     * additional threads.
     *
     * @param threadFactory the factory to use when creating new threads
     * @param name a name for the executor.
     * @return the newly created single-threaded Executor
     * @throws NullPointerException if threadFactory is null
     */
    @JvmStatic
    fun newSingleThreadExecutor(threadFactory: ThreadFactory?, name: String): ExecutorService {
        // A null threadFactory makes Executors throw NullPointerException before any proxy is
        // created.
        val executorService = Executors.newSingleThreadExecutor(threadFactory)
        return proxy(name, executorService, 1)
    }

    /**
     * Creates an Executor that uses a single worker thread operating
     * off an unbounded queue, and uses the provided ThreadFactory to
     * create a new thread when needed. Unlike the otherwise
     * equivalent {@code newScheduledThreadPool(1, threadFactory)} the
     * returned executor is guaranteed not to be reconfigurable to use
     * additional threads.
     *
     * @param threadFactory the factory to use when creating new threads
     * @param name a name for the executor.
     * @return the newly created single-threaded ScheduledExecutorService
     * @throws NullPointerException if threadFactory is null
     */
    @JvmStatic
    fun newSingleThreadScheduledExecutor(threadFactory: ThreadFactory?, name: String): ScheduledExecutorService {
        val executorService = Executors.newSingleThreadScheduledExecutor(threadFactory)
        return proxy(name, executorService, 1)
    }

    /**
     * Creates a work-stealing thread pool using all
     * {@link Runtime#availableProcessors available processors}
     * as its target parallelism level.
     * @param name a name for the pool.
     */
    @JvmStatic
    fun newWorkStealingPool(name: String): ExecutorService {
        val executorService = Executors.newWorkStealingPool()
        // The no-argument form uses Runtime.availableProcessors() as the parallelism, for example
        // 8 on an 8-core device.
        return proxy(name, executorService, 0)
    }

    private fun proxy(name: String, executorService: ExecutorService, type: Int): ExecutorService {
        val protector = ExecutorProxyHandler(name, executorService, type)
        // The executor's own class loader is used so that the JDK interfaces being implemented are
        // visible to the proxy class.
        val proxyInstance = Proxy.newProxyInstance(executorService.javaClass.classLoader,
                AbstractExecutorService::class.java.interfaces, protector)
        return proxyInstance as ExecutorService
    }

    private fun proxy(name: String, executorService: ExecutorService,
                     realExecutor: ThreadPoolExecutor): ExecutorService {
        val protector = ExecutorProxyHandler(name, executorService, realExecutor)
        val proxyInstance = Proxy.newProxyInstance(executorService.javaClass.classLoader,
                AbstractExecutorService::class.java.interfaces, protector)
        return proxyInstance as ExecutorService
    }

    /**
     * ScheduledThreadPoolExecutor declares ScheduledExecutorService directly, so the proxy
     * implements it, and through it ExecutorService. Without it, the cast below would fail.
     */
    private fun proxy(name: String, executorService: ScheduledExecutorService): ScheduledExecutorService {
        val protector = ExecutorProxyHandler(name, executorService)
        val proxyInstance = Proxy.newProxyInstance(executorService.javaClass.classLoader,
                ScheduledThreadPoolExecutor::class.java.interfaces, protector)
        return proxyInstance as ScheduledExecutorService
    }

    /**
     * The type code is only forwarded to ExecutorProxyHandler; the proxied interfaces match the
     * other scheduled variants.
     */
    private fun proxy(name: String, executorService: ScheduledExecutorService, type: Int): ScheduledExecutorService {
        val protector = ExecutorProxyHandler(name, executorService, type)
        val proxyInstance = Proxy.newProxyInstance(executorService.javaClass.classLoader,
                ScheduledThreadPoolExecutor::class.java.interfaces, protector)
        return proxyInstance as ScheduledExecutorService
    }

    private fun proxy(name: String, executorService: ScheduledExecutorService,
                             realExecutor: ScheduledThreadPoolExecutor): ScheduledExecutorService {
        val protector = ExecutorProxyHandler(name, executorService, realExecutor)
        val proxyInstance = Proxy.newProxyInstance(executorService.javaClass.classLoader,
                ScheduledThreadPoolExecutor::class.java.interfaces, protector)
        return proxyInstance as ScheduledExecutorService
    }

}
