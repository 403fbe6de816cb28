/*
 * Runs the target on a daemon Timer thread only when ticked. start does nothing, so nothing fires
 * until a tick arrives. Each delayed tick cancels the pending task first, leaving at most one
 * queued, and an immediate tick is a zero delay.
 */
package com.netease.android.extension.timingschedule.never;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseTimingSchedule;

public class NeverTimingSchedule extends BaseTimingSchedule {

    private Timer timer = new Timer("Thread_NeverTimingSchedule", true);
    private TimerTask pendingTask;

    public NeverTimingSchedule() {
    }

    @Override
    protected void onDelayedTick(long delayMillis) {
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        // A cancelled TimerTask cannot be scheduled again, so every tick needs a new one.
        pendingTask = new ScheduleTask();
        timer.schedule(pendingTask, delayMillis);
    }

    @Override
    protected void onImmediateTick() {
        onDelayedTick(0);
    }

    @Override
    public void start() {
    }

    class ScheduleTask extends TimerTask {
        @Override
        public void run() {
            if (target != null) {
                target.run();
            }
        }
    }
}
