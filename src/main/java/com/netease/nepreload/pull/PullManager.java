package com.netease.nepreload.pull;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the preload GSLB lookups on a small thread pool and hands each result to the listener of
 * its request, on the pool's thread.
 */
public class PullManager {

    public interface ResponseListener {
        void onResponse(StreamPullResult response);
    }

    private static final PullManager INSTANCE = new PullManager();

    private ExecutorService executor;

    public static PullManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets up the pool with the given number of threads; a later call keeps the first pool.
     */
    public synchronized void init(Context context, int threads) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, threads));
        }
    }

    public void fetch(final String url, final ResponseListener listener) {
        ExecutorService pool;
        synchronized (this) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            pool = executor;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(new StreamPuller().pull(url));
            }
        });
    }
}
