package com.netease.cloudmusic.core.load;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Entry point of the load module: chains of LoadTasks are queued under a name and run by the
 * LoadDispatcher, each task after the one before it. Progress and results are sent as app-local
 * broadcasts, which register and resultOf turn back into LoadResults.
 */
public class LoadManager {

    private static final String ACTION_PROGRESS = "com.netease.cloudmusic.load.PROGRESS_CHANGED";
    private static final String ACTION_WORK_FINISHED = "com.netease.cloudmusic.load.WORK_FINISHED";
    private static final String ACTION_CHAIN_FINISHED = "com.netease.cloudmusic.load.CHAIN_FINISHED";

    private static volatile LoadManager instance;

    private final MainThreadExecutor mainThread = new MainThreadExecutor();
    private final LoadDispatcher dispatcher;

    private LoadManager(Context context, LoadConfig config) {
        dispatcher = new LoadDispatcher(context.getApplicationContext(), config, mainThread);
    }

    public static void init(Context context, LoadConfig config) {
        instance = new LoadManager(context, config);
    }

    /**
     * init must have run first.
     */
    public static LoadManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LoadManager.init has not been called");
        }
        return instance;
    }

    /**
     * Registers receiver for the progress and finish broadcasts of every task.
     */
    public static void register(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PROGRESS);
        filter.addAction(ACTION_WORK_FINISHED);
        filter.addAction(ACTION_CHAIN_FINISHED);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    public static LoadResult resultOf(Intent intent) {
        String action = intent.getAction();
        Bundle transaction = intent.getBundleExtra("transaction");
        if (ACTION_PROGRESS.equals(action)) {
            long progress = intent.getLongExtra("progress", 0L);
            long max = intent.getLongExtra("max", 0L);
            return new LoadResult(2, 1, transaction, null, max > 0 ? (float) progress / max : 0f);
        }
        int type = ACTION_CHAIN_FINISHED.equals(action) ? 1 : ACTION_WORK_FINISHED.equals(action) ? 3 : 0;
        return new LoadResult(type, intent.getIntExtra("state", 0), transaction,
                intent.getBundleExtra("output"), 0f);
    }

    /**
     * Starts a chain with task; add the tasks that follow with then and run it with start.
     */
    public Chain enqueue(String name, LoadTask task) {
        return new Chain(name, task);
    }

    public class Chain {
        private final String name;
        private final List<LoadTask> tasks = new ArrayList<>();

        Chain(String name, LoadTask first) {
            this.name = name;
            tasks.add(first);
        }

        /**
         * task runs once the task added before it has succeeded, with that task's result merged
         * into its input.
         */
        public Chain then(LoadTask task) {
            tasks.add(task);
            return this;
        }

        public void start() {
            final List<LoadTask> chain = new ArrayList<>(tasks);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    LoadTask previous = null;
                    for (LoadTask task : chain) {
                        String id = task.getId();
                        dispatcher.getTasks().put(id, task);
                        dispatcher.getNames().put(id, name);
                        if (previous != null) {
                            // Held back (-1) until the dispatcher marks it ready after previous.
                            task.setState(-1);
                            addLink(dispatcher.getDependencies(), id, previous.getId());
                            addLink(dispatcher.getDependents(), previous.getId(), id);
                        }
                        previous = task;
                    }
                    dispatcher.startReadyTasks();
                }
            });
        }
    }

    private static void addLink(java.util.HashMap<String, HashSet<String>> map, String key, String value) {
        HashSet<String> set = map.get(key);
        if (set == null) {
            set = new HashSet<>();
            map.put(key, set);
        }
        set.add(value);
    }
}
