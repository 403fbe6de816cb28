/*
 * Forwards every call on a proxied ExecutorService to a wrapped executor and keeps
 * ThreadPoolMonitor in step with that pool's life. A constructor registers the pool by name. Calls
 * to shutdown or shutdownNow unregister it. In mode 1 each submit is recorded before the call is
 * passed on. A null or empty pool name skips every monitor call except recordSubmit, which still
 * runs in mode 1.
 */
package com.netease.cloudmusic.common.threadpool;

import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ThreadPoolMonitor;

public class ExecutorProxyHandler implements InvocationHandler {

    /**
     * Target of every forwarded call; the three-argument constructor registers a separate
     * ThreadPoolExecutor with the monitor, so this object and the monitored one may differ.
     */
    private ExecutorService executor;
    private String poolName;

    /**
     * mode<br/>
     * 0 -> ForkJoinPool<br/>
     * 1 -> submissions are reported to the monitor
     */
    private int mode = -1;

    ExecutorProxyHandler(String poolName, ExecutorService executor) {
        this.executor = executor;
        this.poolName = poolName;
        if (!TextUtils.isEmpty(poolName)) {
            ThreadPoolMonitor.register(poolName, executor);
        }
    }

    /**
     * Mode 1 registers only the name, so the monitor learns about this pool through recorded
     * submits; mode 0 registers the executor only when it is a ForkJoinPool, and any other mode
     * registers nothing.
     */
    ExecutorProxyHandler(String poolName, ExecutorService runnable, int mode) {
        this.executor = runnable;
        this.poolName = poolName;
        this.mode = mode;
        if (!TextUtils.isEmpty(poolName)) {
            if (mode == 1) {
                ThreadPoolMonitor.registerTracked(poolName);
            } else if (mode == 0 && executor instanceof ForkJoinPool) {
                ThreadPoolMonitor.registerForkJoin(poolName, (ForkJoinPool) executor);
            }
        }
    }

    ExecutorProxyHandler(String poolName, ExecutorService runnable, ThreadPoolExecutor executor) {
        this.executor = runnable;
        this.poolName = poolName;
        if (!TextUtils.isEmpty(poolName)) {
            ThreadPoolMonitor.register(poolName, executor);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The name is unregistered before the real shutdown call runs, so it is removed even if
        // that call then throws.
        if (method.getName().equals("shutdown") || method.getName().equals("shutdownNow")) {
            if (!TextUtils.isEmpty(poolName)) {
                ThreadPoolMonitor.unregister(poolName);
            }

        }

        // Matching by name covers every submit overload; the constructors without a mode leave it
        // at -1, so their submits are never recorded.
        if (method.getName().equals("submit")) {
            if (mode == 1) {
                ThreadPoolMonitor.recordSubmit(poolName);
            }
        }

        // Method.invoke wraps anything the executor throws in InvocationTargetException, so the
        // original cause is rethrown to the caller.
        try {
            // Every method reaches the wrapped executor unchanged, including execute, invokeAll,
            // and the equals, hashCode and toString calls made on the proxy.
            return method.invoke(executor, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
