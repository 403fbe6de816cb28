/*
 * Runs a graph of LoadTask objects. A task with state 0 is started on the configured executor,
 * with its input merged from its dependencies' results. Each result is posted back through
 * mainThread to onWorkFinished, which records the outcome, broadcasts it, releases dependents
 * whose dependencies have all succeeded and prunes finished chains. Four maps keyed by task id
 * hold the graph: dependencies maps a task to the ids it needs and dependents holds the reverse.
 * Package-level getters expose all four maps.
 */
package com.netease.cloudmusic.core.load;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.ResultEntry;

class LoadDispatcher {

    private Context context;
    private LoadConfig config;
    private MainThreadExecutor mainThread;
    /**
     * A task stays here until its chain is pruned; noDependentsRunning treats presence in this
     * map, not state, as still active.
     */
    private HashMap<String, LoadTask> tasks = new HashMap<>();
    private HashMap<String, String> names = new HashMap<>();
    private HashMap<String, HashSet<String>> dependencies = new HashMap<>();
    private HashMap<String, HashSet<String>> dependents = new HashMap<>();

    LoadDispatcher(Context context, LoadConfig config, MainThreadExecutor mainThread) {
        this.context = context;
        this.config = config;
        this.mainThread = mainThread;
    }

    /**
     * True when no task that depends on this id is still in tasks, and also when it has no
     * dependents at all.
     */
    private boolean noDependentsRunning(String depedencyId) {
        HashSet<String> ds = dependents.get(depedencyId);
        if (ds == null) {
            return true;
        }
        for (String id : ds) {
            if (tasks.get(id) != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * A dependency missing from tasks counts as not done, while a task with no dependency entry
     * counts as done.
     */
    private boolean allDependenciesDone(String taskId) {
        HashSet<String> ds = dependencies.get(taskId);
        boolean done = true;
        if (ds != null) {
            for (String id : ds) {
                LoadTask dt = tasks.get(id);
                done &= dt != null && dt.getState() == 2;
            }
        }
        return done;
    }

    /**
     * Dependency results are added in the set's iteration order, and the task's own input is
     * inserted at index 0. The merger runs only when at least one dependency produced a result:
     * input plus two results gives a three-element list, and no results leaves the input
     * unchanged.
     */
    private void startTasks(List<LoadTask> taskList) {
        Executor executor = config.getExecutor();
        for (final LoadTask task : taskList) {
            Bundle input = task.getInput();
            HashSet<String> ds = dependencies.get(task.getId());
            if (ds != null) {
                ArrayList<Bundle> results = new ArrayList<>();
                for (String dependencyId : ds) {
                    LoadTask dt = tasks.get(dependencyId);
                    if (dt != null) {
                        Bundle result = dt.getResult();
                        if (result != null) {
                            results.add(result);
                        }
                    }
                }
                if (results.size() > 0) {
                    if (input != null) {
                        results.add(0, input);
                    }
                    input = task.getMerger().merge(results);
                }
            }
            task.getProcessor().setInput(input);
            // Marking the task running before submitting it keeps a later startReadyTasks from
            // picking it up again.
            task.setState(1);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    runTask(task);
                }
            });
        }
    }

    /**
     * setPackage limits delivery to receivers in this app, and transaction lets listeners match
     * the broadcast to the task that sent it.
     */
    private void broadcastState(String action, LoadTask task, Bundle result) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("state", task.getState());
        intent.putExtra("output", result);
        intent.putExtra("transaction", task.getTransaction());
        context.sendBroadcast(intent);
    }

    private void onWorkFinished(LoadTask task, ResultEntry result) {
        boolean chainDone = true;
        boolean succeed;
        String taskId = task.getId();
        HashSet<String> ds = dependents.get(taskId);
        // Only code 1 counts as success; any other code, including the 2 that runTask produces for
        // a thrown exception, marks the task failed.
        succeed = result.code == 1;

        if (succeed) {
            task.setResult(result.data);
            task.setState(2);
            // A succeeded task with dependents still present must stay in tasks, because they read
            // its result when they start.
            if (!noDependentsRunning(taskId)) {
                chainDone = false;
            }
        } else {
            task.setState(3);
        }
        broadcastState("com.netease.cloudmusic.load.WORK_FINISHED", task, result.data);

        // A failed task always reaches this branch, so its dependents are removed with it and
        // never run.
        if (chainDone) {
            // Read before removeTask, which drops this entry.
            HashSet<String> deps = dependencies.get(taskId);
            removeDependents(ds);
            removeTask(taskId);
            // Example with B depending on A: when A succeeds, B is still present, so A stays. When
            // B later finishes, B is removed, and removeUnblockedChain finds that A has no present
            // dependents and removes it too.
            removeUnblockedChain(deps);
            broadcastState("com.netease.cloudmusic.load.CHAIN_FINISHED", task, result.data);
        }

        // ds was captured before pruning; ids removed above are absent from tasks, so only
        // dependents still present can be moved to state 0.
        if (succeed && ds != null) {
            for (String id : ds) {
                LoadTask dt = tasks.get(id);
                if (dt != null && allDependenciesDone(id)) {
                    dt.setState(0);
                }
            }
        }
        startReadyTasks();
    }

    private void removeDependents(HashSet<String> ds) {
        if (ds == null) {
            return;
        }
        for (String id : ds) {
            HashSet<String> ss = dependents.get(id);
            removeDependents(ss);
            removeTask(id);
        }
    }

    private void removeUnblockedChain(HashSet<String> ds) {
        if (ds == null) {
            return;
        }
        for (String id : ds) {
            if (noDependentsRunning(id)) {
                HashSet<String> deps = dependencies.get(id);
                removeTask(id);
                removeUnblockedChain(deps);
            }
        }
    }

    /**
     * Clears the id from all four maps; sets in other entries that name it keep it, and lookups
     * then find no task for it.
     */
    private void removeTask(String taskId) {
        tasks.remove(taskId);
        names.remove(taskId);
        dependencies.remove(taskId);
        dependents.remove(taskId);
    }

    /**
     * Runs on the executor thread. Any Throwable from doWork becomes a failure result, so
     * onWorkFinished is posted in every case and the graph keeps moving.
     */
    private void runTask(LoadTask task) {
        ResultEntry result;
        try {
            result = task.getProcessor().doWork();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            result = new ResultEntry(2, null);
            Log.e("load.Processor", "Work failed because it throw an exception.", throwable);
        }
        final ResultEntry finalResult = result;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                onWorkFinished(task, finalResult);
            }
        });
    }

    /**
     * Starts every task whose state is 0; onWorkFinished calls it again after each result.
     */
    void startReadyTasks() {
        ArrayList<LoadTask> readyTasks = new ArrayList<>();
        for (Map.Entry<String, LoadTask> entry : tasks.entrySet()) {
            LoadTask task = entry.getValue();
            if (task.getState() == 0) {
                readyTasks.add(task);
            }
        }
        if (!readyTasks.isEmpty()) {
            startTasks(readyTasks);
        }
    }

    /**
     * Each getter returns the live map, so changes made through it act on the dispatcher directly.
     */
    HashMap<String, HashSet<String>> getDependents() {
        return dependents;
    }

    HashMap<String, String> getNames() {
        return names;
    }

    HashMap<String, HashSet<String>> getDependencies() {
        return dependencies;
    }

    HashMap<String, LoadTask> getTasks() {
        return tasks;
    }
}
